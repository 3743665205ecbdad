/*
 * Wraps the OnPolygonClickListener given to MapDelegateWrapper.setOnPolygonClickListener in a
 * DelegateStub built with the IOnPolygonClickListener descriptor and the number 8.
 */
package app.maps.internal;

import app.maps.internal2.DelegateStub;

public final class PolygonClickListenerStub extends DelegateStub {
    public final MapDelegateWrapper.OnPolygonClickListener listener;
    public PolygonClickListenerStub(MapDelegateWrapper.OnPolygonClickListener listener) {
        super("com.google.android.gms.maps.internal.IOnPolygonClickListener", 8);
        this.listener = listener;
    }
}
