/*
 * Back-press handler for the lightbox that undoes one level of state per press. It compares the
 * live scale against the snap threshold in TransformDefaults. Above the threshold, it flags a
 * reset and animates back to zoom 1.0 about position 0L. Otherwise it hides the controls if they
 * are showing, and if they are not, it writes a log entry and force-dismisses the lightbox. The
 * fields are the state holders, scope, animatable and values that animateZoomToDefault and
 * forceDismiss need; they are captured at construction, but their values are read only when a
 * press arrives.
 */
package com.fenlavel.conversation.ui.components.lightbox;

import androidx.compose.animation.core.Animatable;

import java.util.concurrent.atomic.AtomicLong;

import kotlin.Unit;

import com.fenlavel.util.AudioFocusManager;

public final class LightboxBackHandler implements kotlin.jvm.functions.Function0 {
    public final androidx.compose.runtime.l1_2 resetRequested;
    public final androidx.compose.runtime.i1_2 scale;
    public final androidx.compose.runtime.l1_2 defaultsState;
    public final androidx.compose.runtime.l1_2 targetState;
    public final z2.c_2 density;
    public final Animatable panOffset;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.i1_2 offsetY;
    public final androidx.compose.runtime.l1_2 offsetH;
    public final androidx.compose.runtime.l1_2 offsetV;
    /**
     * The same instance goes to both animateZoomToDefault and forceDismiss, so both paths share
     * one counter.
     */
    public final AtomicLong requestCounter;
    public final androidx.compose.runtime.l1_2 controlsVisible;
    public final float backdropPadding;
    public final androidx.compose.runtime.l1_2 panOffsetH;
    public final androidx.compose.runtime.l1_2 panOffsetV;
    public final androidx.compose.runtime.l1_2 radiusX;
    public final androidx.compose.runtime.l1_2 radiusY;
    public final int pageCount;
    public final int initialPage;
    public final androidx.compose.runtime.j1_2 backdrop;
    public final androidx.compose.runtime.j1_2 scrim;
    public final long backgroundColor;
    public final AudioFocusManager audioFocusManager;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final androidx.compose.runtime.l1_2 dismissState;

    public LightboxBackHandler(androidx.compose.runtime.l1_2 resetRequested, androidx.compose.runtime.i1_2 scale,
            androidx.compose.runtime.l1_2 defaultsState, androidx.compose.runtime.l1_2 targetState, z2.c_2 density,
            Animatable panOffset, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.i1_2 offsetY,
            androidx.compose.runtime.l1_2 offsetH, androidx.compose.runtime.l1_2 offsetV,
            AtomicLong requestCounter, androidx.compose.runtime.l1_2 controlsVisible, float backdropPadding,
            androidx.compose.runtime.l1_2 panOffsetH, androidx.compose.runtime.l1_2 panOffsetV,
            androidx.compose.runtime.l1_2 radiusX, androidx.compose.runtime.l1_2 radiusY, int pageCount,
            int initialPage, androidx.compose.runtime.j1_2 backdrop, androidx.compose.runtime.j1_2 scrim,
            long backgroundColor, AudioFocusManager audioFocusManager, kotlin.jvm.functions.Function0 onDismiss,
            androidx.compose.runtime.l1_2 dismissState) {
        this.resetRequested = resetRequested;
        this.scale = scale;
        this.defaultsState = defaultsState;
        this.targetState = targetState;
        this.density = density;
        this.panOffset = panOffset;
        this.scope = scope;
        this.offsetY = offsetY;
        this.offsetH = offsetH;
        this.offsetV = offsetV;
        this.requestCounter = requestCounter;
        this.controlsVisible = controlsVisible;
        this.backdropPadding = backdropPadding;
        this.panOffsetH = panOffsetH;
        this.panOffsetV = panOffsetV;
        this.radiusX = radiusX;
        this.radiusY = radiusY;
        this.pageCount = pageCount;
        this.initialPage = initialPage;
        this.backdrop = backdrop;
        this.scrim = scrim;
        this.backgroundColor = backgroundColor;
        this.audioFocusManager = audioFocusManager;
        this.onDismiss = onDismiss;
        this.dismissState = dismissState;
    }

    @Override
    public final Object invoke() {
        androidx.compose.runtime.i1_2 scale = this.scale;
        // Read at press time rather than at construction, so the decision follows the latest zoom.
        float currentScale = scale.g();
        androidx.compose.runtime.l1_2 defaultsState = this.defaultsState;
        float snapThreshold = ((TransformDefaults) defaultsState.getValue()).snapScaleThreshold;
        androidx.compose.runtime.l1_2 resetRequested = this.resetRequested;
        Animatable panOffset = this.panOffset;
        kotlinx.coroutines.CoroutineScope scope = this.scope;
        AtomicLong requestCounter = this.requestCounter;
        androidx.compose.runtime.l1_2 controlsVisible = this.controlsVisible;
        androidx.compose.runtime.l1_2 panOffsetH = this.panOffsetH;
        long backgroundColor = this.backgroundColor;
        // The comparison is strict, so a scale equal to the threshold falls through to the
        // controls check; with a threshold of 1.0, scale 1.5 takes this branch and scale 1.0 does
        // not.
        if (currentScale > snapThreshold) {
            // Set before animateZoomToDefault, which also receives resetRequested, so that state
            // already reads true during the call.
            resetRequested.setValue(Boolean.TRUE);
            // Position 0L with a target zoom of 1.0 asks for a return to unit zoom, and the
            // trailing false, null and 117440512 are passed as given.
            y1.c_2 origin = new y1.c_2(0L);
            Float targetZoom = 1.0F;
            LightboxKt.animateZoomToDefault(targetState, density, panOffset, scope, defaultsState, offsetY, offsetH,
                    offsetV, scale, requestCounter, controlsVisible, backdropPadding, resetRequested, panOffsetH,
                    panOffsetV, radiusX, radiusY, pageCount, initialPage, backdrop, scrim, backgroundColor, origin,
                    targetZoom, false, null, 117440512);
        } else if ((Boolean) controlsVisible.getValue()) {
            // Only one branch runs per press, and this one only hides the controls: it neither
            // changes zoom nor dismisses.
            controlsVisible.setValue(Boolean.FALSE);
        } else {
            // Reached only when the scale is at or below the threshold and the controls are
            // already hidden; the two strings go to qs.a_2.a before the dismissal.
            qs.a_2.a_3 logTree = qs.a_2.a;
            logTree.m("Lightbox");
            logTree.k("Registered back while not toggled! Force-dismiss");
            // forceDismiss receives audioFocusManager, onDismiss and dismissState, which the zoom
            // branch does not use, along with the shared counter, scope, controls and reset
            // states.
            LightboxKt.forceDismiss(requestCounter, scope, controlsVisible, resetRequested, backgroundColor,
                    panOffsetH, panOffset, audioFocusManager, onDismiss, dismissState);
        }
        return Unit.INSTANCE;
    }
}
