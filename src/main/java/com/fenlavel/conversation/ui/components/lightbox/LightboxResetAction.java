/*
 * Function1 that, given a position, animates the lightbox back to zoom 1.0 through
 * LightboxKt.animateZoomTo. It holds the state holders, scope, animatable, counter and layout
 * values that animateZoomTo needs, plus a z2.q_2 callback. It forwards all of them unchanged,
 * along with origin zero, target zoom 1.0, false and the incoming position. Nothing is read or
 * written here; every effect happens inside animateZoomTo.
 */
package com.fenlavel.conversation.ui.components.lightbox;

import androidx.compose.animation.core.Animatable;

import java.util.concurrent.atomic.AtomicLong;

import kotlin.Unit;

public final class LightboxResetAction implements kotlin.jvm.functions.Function1 {
    public final z2.q_2 gestureCallback;
    public final androidx.compose.runtime.l1_2 targetState;
    public final z2.c_2 density;
    public final Animatable panOffset;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.l1_2 defaultsState;
    public final androidx.compose.runtime.i1_2 offsetY;
    public final androidx.compose.runtime.l1_2 offsetH;
    public final androidx.compose.runtime.l1_2 offsetV;
    public final androidx.compose.runtime.i1_2 scale;
    public final AtomicLong requestCounter;
    public final androidx.compose.runtime.l1_2 controlsVisible;
    public final float backdropPadding;
    public final androidx.compose.runtime.l1_2 resetRequested;
    public final androidx.compose.runtime.l1_2 panOffsetH;
    public final androidx.compose.runtime.l1_2 panOffsetV;
    public final androidx.compose.runtime.l1_2 radiusX;
    public final androidx.compose.runtime.l1_2 radiusY;
    public final int pageCount;
    public final int initialPage;
    public final androidx.compose.runtime.j1_2 backdrop;
    public final androidx.compose.runtime.j1_2 scrim;
    public final long backgroundColor;

    public LightboxResetAction(z2.q_2 gestureCallback, androidx.compose.runtime.l1_2 targetState, z2.c_2 density,
            Animatable panOffset, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.l1_2 defaultsState,
            androidx.compose.runtime.i1_2 offsetY, androidx.compose.runtime.l1_2 offsetH,
            androidx.compose.runtime.l1_2 offsetV, androidx.compose.runtime.i1_2 scale, AtomicLong requestCounter,
            androidx.compose.runtime.l1_2 controlsVisible, float backdropPadding,
            androidx.compose.runtime.l1_2 resetRequested, androidx.compose.runtime.l1_2 panOffsetH,
            androidx.compose.runtime.l1_2 panOffsetV, androidx.compose.runtime.l1_2 radiusX,
            androidx.compose.runtime.l1_2 radiusY, int pageCount, int initialPage,
            androidx.compose.runtime.j1_2 backdrop, androidx.compose.runtime.j1_2 scrim, long backgroundColor) {
        this.gestureCallback = gestureCallback;
        this.targetState = targetState;
        this.density = density;
        this.panOffset = panOffset;
        this.scope = scope;
        this.defaultsState = defaultsState;
        this.offsetY = offsetY;
        this.offsetH = offsetH;
        this.offsetV = offsetV;
        this.scale = scale;
        this.requestCounter = requestCounter;
        this.controlsVisible = controlsVisible;
        this.backdropPadding = backdropPadding;
        this.resetRequested = resetRequested;
        this.panOffsetH = panOffsetH;
        this.panOffsetV = panOffsetV;
        this.radiusX = radiusX;
        this.radiusY = radiusY;
        this.pageCount = pageCount;
        this.initialPage = initialPage;
        this.backdrop = backdrop;
        this.scrim = scrim;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be a y1.c_2, and any other type makes this cast throw
        // ClassCastException.
        y1.c_2 position = (y1.c_2) o;
        // Two 0f coordinates packed into one long
        long packedZero = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL;
        y1.c_2 origin = new y1.c_2(packedZero);
        Float targetZoom = 1.0F;
        // Compared with the back handler's animateZoomToDefault call, this one ends with
        // gestureCallback and the position instead of null and a flags number, and it passes
        // resetRequested without setting it first.
        LightboxKt.animateZoomTo(targetState, density, panOffset, scope, defaultsState, offsetY, offsetH, offsetV,
                scale, requestCounter, controlsVisible, backdropPadding, resetRequested, panOffsetH, panOffsetV,
                radiusX, radiusY, pageCount, initialPage, backdrop, scrim, backgroundColor, origin, targetZoom, false,
                gestureCallback, position);
        return Unit.INSTANCE;
    }
}
