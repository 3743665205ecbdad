/*
 * Wraps the OnPolylineClickListener given to MapDelegateWrapper.setOnPolylineClickListener in a
 * DelegateStub built with the IOnPolylineClickListener descriptor and the number 9.
 */
package app.maps.internal;

import app.maps.internal2.DelegateStub;

public final class PolylineClickListenerStub extends DelegateStub {
    public final MapDelegateWrapper.OnPolylineClickListener listener;
    public PolylineClickListenerStub(MapDelegateWrapper.OnPolylineClickListener listener) {
        super("com.google.android.gms.maps.internal.IOnPolylineClickListener", 9);
        this.listener = listener;
    }
}
