/*
 * Wraps the OnCameraMoveStartedListener given to MapDelegateWrapper.setOnCameraMoveStartedListener
 * in a DelegateStub built with the IOnCameraMoveStartedListener descriptor and the number 13.
 */
package app.maps.internal;

import app.maps.internal2.DelegateStub;

public final class CameraMoveStartedListenerStub extends DelegateStub {
    public final MapDelegateWrapper.OnCameraMoveStartedListener listener;
    public CameraMoveStartedListenerStub(MapDelegateWrapper.OnCameraMoveStartedListener listener) {
        super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener", 13);
        this.listener = listener;
    }
}
