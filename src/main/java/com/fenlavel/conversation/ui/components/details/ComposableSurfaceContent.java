/*
 * Defers a call to RoomInfoComposables.RoomInfoSurface. The constructor stores the modifier,
 * enabled flag, click callback, an e0_2 value, a nested composable lambda and two flag ints, and
 * invoke forwards them with the caller's Composer.
 */
package com.fenlavel.conversation.ui.components.details;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.e0_2;
import app.media.util.StringResources;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposableSurfaceContent implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final Function0 onClick;
    public final e0_2 colorFilter;
    /**
     * The nested ComposableLambdaImpl is passed through untouched as RoomInfoSurface's content;
     * this class never calls it itself.
     */
    public final ComposableLambdaImpl content;
    public final int changedFlags;
    public final int defaultFlags;

    public ComposableSurfaceContent(Modifier modifier, boolean z10, Function0 actionCallback, e0_2 colorFilter, ComposableLambdaImpl composableLambdaImpl, int i, int i2) {
        this.modifier = modifier;
        this.enabled = z10;
        this.onClick = actionCallback;
        this.colorFilter = colorFilter;
        this.content = composableLambdaImpl;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // changedFlags gains bit 0 before StringResources.updateChangedFlags, so 2 becomes 3,
        // while defaultFlags goes across as stored. The int passed to invoke plays no part.
        RoomInfoComposables.RoomInfoSurface(this.modifier, this.enabled, this.onClick, this.colorFilter, this.content, composer, StringResources.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
