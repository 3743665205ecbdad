/*
 * Wraps the OnInfoWindowClickListener given to MapDelegateWrapper.setOnInfoWindowClickListener in
 * a DelegateStub built with the IOnInfoWindowClickListener descriptor and the number 1.
 */
package app.maps.internal;

import app.maps.internal2.DelegateStub;

public final class InfoWindowClickListenerStub extends DelegateStub {
    public final MapDelegateWrapper.OnInfoWindowClickListener listener;
    public InfoWindowClickListenerStub(MapDelegateWrapper.OnInfoWindowClickListener listener) {
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener", 1);
        this.listener = listener;
    }
}
