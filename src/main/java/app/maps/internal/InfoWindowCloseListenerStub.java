/*
 * Wraps the OnInfoWindowCloseListener given to MapDelegateWrapper.setOnInfoWindowCloseListener in
 * a DelegateStub built with the IOnInfoWindowCloseListener descriptor and the number 2.
 */
package app.maps.internal;

import app.maps.internal2.DelegateStub;

public final class InfoWindowCloseListenerStub extends DelegateStub {
    public final MapDelegateWrapper.OnInfoWindowCloseListener listener;
    public InfoWindowCloseListenerStub(MapDelegateWrapper.OnInfoWindowCloseListener listener) {
        super("com.google.android.gms.maps.internal.IOnInfoWindowCloseListener", 2);
        this.listener = listener;
    }
}
