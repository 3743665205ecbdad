/*
 * Wraps the OnCameraMoveCanceledListener given to
 * MapDelegateWrapper.setOnCameraMoveCanceledListener in a DelegateStub built with the
 * IOnCameraMoveCanceledListener descriptor and the number 11.
 */
package app.maps.internal;

import app.maps.internal2.DelegateStub;

public final class CameraMoveCanceledListenerStub extends DelegateStub {
    public final MapDelegateWrapper.OnCameraMoveCanceledListener listener;
    public CameraMoveCanceledListenerStub(MapDelegateWrapper.OnCameraMoveCanceledListener listener) {
        super("com.google.android.gms.maps.internal.IOnCameraMoveCanceledListener", 11);
        this.listener = listener;
    }
}
