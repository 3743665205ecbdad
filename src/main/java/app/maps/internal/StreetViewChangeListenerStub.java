/*
 * Wraps a StreetViewUtil.StreetViewChangeListener, an interface with no methods, in a
 * StreetViewChangeStub built with the IOnStreetViewPanoramaChangeListener descriptor.
 */
package app.maps.internal;

import app.maps.internal2.StreetViewChangeStub;

public final class StreetViewChangeListenerStub extends StreetViewChangeStub {
    public final StreetViewUtil.StreetViewChangeListener listener;
    public StreetViewChangeListenerStub(StreetViewUtil.StreetViewChangeListener listener) {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaChangeListener");
        this.listener = listener;
    }
}
