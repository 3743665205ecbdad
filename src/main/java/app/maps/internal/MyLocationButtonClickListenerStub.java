/*
 * Wraps the OnMyLocationButtonClickListener given to
 * MapDelegateWrapper.setOnMyLocationButtonClickListener in a DelegateStub built with the
 * IOnMyLocationButtonClickListener descriptor and the number 7.
 */
package app.maps.internal;

import app.maps.internal2.DelegateStub;

public final class MyLocationButtonClickListenerStub extends DelegateStub {
    public final MapDelegateWrapper.OnMyLocationButtonClickListener listener;
    public MyLocationButtonClickListenerStub(MapDelegateWrapper.OnMyLocationButtonClickListener listener) {
        super("com.google.android.gms.maps.internal.IOnMyLocationButtonClickListener", 7);
        this.listener = listener;
    }
}
