/*
 * Wraps the OnMarkerDragListener given to MapDelegateWrapper.setOnMarkerDragListener in a
 * DelegateStub built with the IOnMarkerDragListener descriptor and the number 6.
 */
package app.maps.internal;

import app.maps.internal2.DelegateStub;

public final class MarkerDragListenerStub extends DelegateStub {
    public final MapDelegateWrapper.OnMarkerDragListener listener;
    public MarkerDragListenerStub(MapDelegateWrapper.OnMarkerDragListener listener) {
        super("com.google.android.gms.maps.internal.IOnMarkerDragListener", 6);
        this.listener = listener;
    }
}
