/*
 * Replays a DownloadProgress call with a stored Double, two float offsets and a step count
 * whenever it is invoked with a Composer. The incoming Integer is cast but not read.
 */
package com.fenlavel.conversation.ui.components.lightbox;

import androidx.compose.runtime.Composer;

import app.media.util.StringResources;
import kotlin.Unit;

public final class FloatParamsLambda implements kotlin.jvm.functions.Function2 {
    public final Double value;
    public final float startOffset;
    public final float endOffset;
    public final int steps;

    /**
     * The fourth int argument is not kept.
     */
    public FloatParamsLambda(Double value, float startOffset, float endOffset, int _idx, int steps) {
        this.value = value;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.steps = steps;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer)composerObj;
        ((Integer)changedObj).getClass();
        // A constant 7 replaces the caller's flags, and steps comes after the flags as the last
        // argument.
        int changedFlags = StringResources.updateChangedFlags(7);
        LightboxLayoutKt.DownloadProgress(this.value, this.startOffset, this.endOffset, composer, changedFlags, this.steps);
        return Unit.INSTANCE;
    }
}
