/*
 * Wraps the OnCameraMoveListener given to MapDelegateWrapper.setOnCameraMoveListener in a
 * DelegateStub built with the IOnCameraMoveListener descriptor and the number 12.
 */
package app.maps.internal;

import app.maps.internal2.DelegateStub;

public final class CameraMoveListenerStub extends DelegateStub {
    public final MapDelegateWrapper.OnCameraMoveListener listener;
    public CameraMoveListenerStub(MapDelegateWrapper.OnCameraMoveListener listener) {
        super("com.google.android.gms.maps.internal.IOnCameraMoveListener", 12);
        this.listener = listener;
    }
}
