/*
 * Wraps the OnMapClickListener given to MapDelegateWrapper.setOnMapClickListener in an
 * OnMapClickStub built with the IOnMapClickListener descriptor.
 */
package app.maps.internal;

import app.maps.internal2.OnMapClickStub;

public final class MapClickListenerStub extends OnMapClickStub {
    public final MapDelegateWrapper.OnMapClickListener listener;
    public MapClickListenerStub(MapDelegateWrapper.OnMapClickListener listener) {
        super("com.google.android.gms.maps.internal.IOnMapClickListener");
        this.listener = listener;
    }
}
