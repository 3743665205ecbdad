/*
 * Wraps the OnMarkerClickListener given to MapDelegateWrapper.setOnMarkerClickListener in a
 * DelegateStub built with the IOnMarkerClickListener descriptor and the number 5.
 */
package app.maps.internal;

import app.maps.internal2.DelegateStub;

public final class MarkerClickListenerStub extends DelegateStub {
    public final MapDelegateWrapper.OnMarkerClickListener listener;
    public MarkerClickListenerStub(MapDelegateWrapper.OnMarkerClickListener listener) {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener", 5);
        this.listener = listener;
    }
}
