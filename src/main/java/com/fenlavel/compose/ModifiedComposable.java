/*
 * Two-argument composable lambda that draws Flippy with the captured modifier, enabled flag,
 * sizes, count and two content lambdas; invoke casts its first argument to Composer before
 * delegating.
 */
package com.fenlavel.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;

public final class ModifiedComposable implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final int width;
    public final int height;
    public final int count;
    public final ComposableLambdaImpl leading;
    public final ComposableLambdaImpl trailing;

    public ModifiedComposable(Modifier modifier, boolean enabled, int width, int height, int count,
            ComposableLambdaImpl leading, ComposableLambdaImpl trailing, int mask) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.width = width;
        this.height = height;
        this.count = count;
        this.leading = leading;
        this.trailing = trailing;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // The changed value comes from a fixed constant; the incoming int is only type-checked.
        int changed = StringResources.updateChangedFlags(1797511);
        // leading is cast to Function2 and trailing to Function3, so each stored lambda must
        // implement that arity or the cast throws ClassCastException.
        FlippyKt.Flippy(this.modifier, enabled, width, height, count, (Function2) leading, (Function3) trailing, composer, changed);
        return Unit.INSTANCE;
    }
}
