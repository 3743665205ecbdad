/*
 * Wraps the OnMyLocationClickListener given to MapDelegateWrapper.setOnMyLocationClickListener in
 * an OnLocationChangeStub built with the IOnMyLocationClickListener descriptor.
 */
package app.maps.internal;

import app.maps.internal2.OnLocationChangeStub;

public final class MyLocationClickListenerStub extends OnLocationChangeStub {
    public final MapDelegateWrapper.OnMyLocationClickListener listener;
    public MyLocationClickListenerStub(MapDelegateWrapper.OnMyLocationClickListener listener) {
        super("com.google.android.gms.maps.internal.IOnMyLocationClickListener");
        this.listener = listener;
    }
}
