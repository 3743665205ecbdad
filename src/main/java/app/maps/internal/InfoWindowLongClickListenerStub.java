/*
 * Wraps the OnInfoWindowLongClickListener given to
 * MapDelegateWrapper.setOnInfoWindowLongClickListener in a DelegateStub built with the
 * IOnInfoWindowLongClickListener descriptor and the number 3.
 */
package app.maps.internal;

import app.maps.internal2.DelegateStub;

public final class InfoWindowLongClickListenerStub extends DelegateStub {
    public final MapDelegateWrapper.OnInfoWindowLongClickListener listener;
    public InfoWindowLongClickListenerStub(MapDelegateWrapper.OnInfoWindowLongClickListener listener) {
        super("com.google.android.gms.maps.internal.IOnInfoWindowLongClickListener", 3);
        this.listener = listener;
    }
}
