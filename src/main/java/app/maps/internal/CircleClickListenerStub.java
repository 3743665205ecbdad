/*
 * Wraps the OnCircleClickListener given to MapDelegateWrapper.setOnCircleClickListener in a
 * DelegateStub built with the IOnCircleClickListener descriptor and the number 14.
 */
package app.maps.internal;

import app.maps.internal2.DelegateStub;

public final class CircleClickListenerStub extends DelegateStub {
    public final MapDelegateWrapper.OnCircleClickListener listener;
    public CircleClickListenerStub(MapDelegateWrapper.OnCircleClickListener listener) {
        super("com.google.android.gms.maps.internal.IOnCircleClickListener", 14);
        this.listener = listener;
    }
}
