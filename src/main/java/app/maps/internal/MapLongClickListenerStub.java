/*
 * Wraps the OnMapLongClickListener given to MapDelegateWrapper.setOnMapLongClickListener in an
 * OnMapLongClickStub built with the IOnMapLongClickListener descriptor.
 */
package app.maps.internal;

import app.maps.internal2.OnMapLongClickStub;

public final class MapLongClickListenerStub extends OnMapLongClickStub {
    public final MapDelegateWrapper.OnMapLongClickListener listener;
    public MapLongClickListenerStub(MapDelegateWrapper.OnMapLongClickListener listener) {
        super("com.google.android.gms.maps.internal.IOnMapLongClickListener");
        this.listener = listener;
    }
}
