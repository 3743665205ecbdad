/*
 * Wraps a StreetViewUtil.RoomHolder, an interface with no methods, in a StreetViewLongClickStub
 * built with the IOnStreetViewPanoramaLongClickListener descriptor.
 */
package app.maps.internal;

import app.maps.internal2.StreetViewLongClickStub;

public final class StreetViewLongClickListenerStub extends StreetViewLongClickStub {
    public final StreetViewUtil.RoomHolder listener;
    public StreetViewLongClickListenerStub(StreetViewUtil.RoomHolder listener) {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaLongClickListener");
        this.listener = listener;
    }
}
