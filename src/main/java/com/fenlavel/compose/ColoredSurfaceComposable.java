/*
 * Two-argument composable lambda that draws a plain tooltip from the captured colors, modifier,
 * shape, container and content colors, sizes and content. invoke casts the first argument to
 * Composer, type-checks the second as an Integer without using its value, derives the changed
 * value from the captured flags and hands everything to BeeperTooltips.PlainTooltip.
 */
package com.fenlavel.compose;

import androidx.compose.material3.ek_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.j1_2;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ColoredSurfaceComposable implements Function2 {
    public final ek_2 colors;
    public final Modifier modifier;
    public final j1_2 shape;
    public final long containerColor;
    public final long contentColor;
    public final float elevation;
    public final float borderWidth;
    public final float padding;
    public final float spacing;
    public final float radius;
    public final ComposableLambdaImpl content;
    public final int flags;
    public final int extraFlags;

    /**
     * Parameters, fields and the PlainTooltip call use one order; several neighbours share float
     * or long types, so a swap would compile but pass the wrong values.
     */
    public ColoredSurfaceComposable(ek_2 colors, Modifier modifier, j1_2 shape, long containerColor, long contentColor,
            float elevation, float borderWidth, float padding, float spacing, float radius,
            ComposableLambdaImpl content, int flags, int extraFlags) {
        this.colors = colors;
        this.modifier = modifier;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.borderWidth = borderWidth;
        this.padding = padding;
        this.spacing = spacing;
        this.radius = radius;
        this.content = content;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // The lowest bit is forced on; extraFlags is not altered and goes through as the final
        // argument.
        int changed = StringResources.updateChangedFlags(flags | 1);
        BeeperTooltips.PlainTooltip(colors, modifier, shape, containerColor, contentColor, elevation,
                borderWidth, padding, spacing, radius, content, composer, changed, extraFlags);
        return Unit.INSTANCE;
    }
}
