/*
 * Wraps a StreetViewUtil.StreetViewCameraChangeListener, an interface with no methods, in a
 * CameraChangeStub built with the IOnStreetViewPanoramaCameraChangeListener descriptor.
 */
package app.maps.internal;

import app.maps.internal2.CameraChangeStub;

public final class StreetViewCameraChangeListenerStub extends CameraChangeStub {
    public final StreetViewUtil.StreetViewCameraChangeListener listener;
    public StreetViewCameraChangeListenerStub(StreetViewUtil.StreetViewCameraChangeListener listener) {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaCameraChangeListener");
        this.listener = listener;
    }
}
