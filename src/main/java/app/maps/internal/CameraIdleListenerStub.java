/*
 * Wraps the OnCameraIdleListener given to MapDelegateWrapper.setOnCameraIdleListener in a
 * DelegateStub built with the IOnCameraIdleListener descriptor and the number 10.
 */
package app.maps.internal;

import app.maps.internal2.DelegateStub;

public final class CameraIdleListenerStub extends DelegateStub {
    public final MapDelegateWrapper.OnCameraIdleListener listener;
    public CameraIdleListenerStub(MapDelegateWrapper.OnCameraIdleListener listener) {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener", 10);
        this.listener = listener;
    }
}
