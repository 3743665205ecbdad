/*
 * Wraps the NotifyContext that StreetViewUtil.bind receives, whose onPanoramaClick takes an
 * EventRef, in a StreetViewClickStub with the panorama-click descriptor.
 */
package app.maps.internal;

import app.maps.internal2.StreetViewClickStub;

public final class StreetViewClickListenerStub extends StreetViewClickStub {
    public final StreetViewUtil.NotifyContext listener;
    public StreetViewClickListenerStub(StreetViewUtil.NotifyContext listener) {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaClickListener");
        this.listener = listener;
    }
}
