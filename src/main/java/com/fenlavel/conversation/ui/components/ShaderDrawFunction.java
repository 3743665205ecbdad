/*
 * Draws one frame each time it is invoked with a draw scope. It forwards the runtime shader, the
 * activity and reversal flags, the palette, the color and stop arrays, the Paint and the
 * transition state to ShaderBackgrounds.drawShaderFrame, and it returns whatever that call returns
 * rather than Unit.
 */
package com.fenlavel.conversation.ui.components;

import android.graphics.Paint;
import android.graphics.RuntimeShader;

import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.runtime.s3_2;
import androidx.compose.ui.graphics.drawscope.b_2;

import com.fenlavel.chat.booper.core.GravitySensorListener;

import kotlin.jvm.functions.Function1;

public final class ShaderDrawFunction implements Function1 {
    public final RuntimeShader shader;
    public final boolean isActive;
    public final GravitySensorListener palette;
    public final boolean isReversed;
    public final long[] colorValues;
    public final float[] stops;
    public final Paint paint;
    public final s3_2 transition;

    /**
     * The transition parameter is an InfiniteTransition.a_2 but is stored in an s3_2 field, so
     * construction needs that specific type. The arrays are assigned, not copied, so later writes
     * by the caller to colorValues or stops are seen on the next draw.
     */
    public ShaderDrawFunction(RuntimeShader shader, boolean isActive, GravitySensorListener palette, boolean isReversed, long[] colorValues, float[] stops, Paint paint, InfiniteTransition.a_2 transition) {
        this.shader = shader;
        this.isActive = isActive;
        this.palette = palette;
        this.isReversed = isReversed;
        this.colorValues = colorValues;
        this.stops = stops;
        this.paint = paint;
        this.transition = transition;
    }

    @Override
    public final Object invoke(Object obj) {
        RuntimeShader runtimeShader = this.shader;
        s3_2 transitionState = this.transition;
        // The single argument must be a b_2 draw scope, or the cast throws before any drawing
        // happens.
        return ShaderBackgrounds.drawShaderFrame(runtimeShader, this.isActive, this.palette, this.isReversed, this.colorValues, this.stops, this.paint, transitionState, (b_2) obj);
    }
}
