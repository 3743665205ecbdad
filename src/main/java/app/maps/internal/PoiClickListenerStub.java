/*
 * Wraps the OnPoiClickListener given to MapDelegateWrapper.setOnPoiClickListener in an
 * OnPoiClickStub built with the IOnPoiClickListener descriptor.
 */
package app.maps.internal;

import app.maps.internal2.OnPoiClickStub;

public final class PoiClickListenerStub extends OnPoiClickStub {
    public final MapDelegateWrapper.OnPoiClickListener listener;
    public PoiClickListenerStub(MapDelegateWrapper.OnPoiClickListener listener) {
        super("com.google.android.gms.maps.internal.IOnPoiClickListener");
        this.listener = listener;
    }
}
