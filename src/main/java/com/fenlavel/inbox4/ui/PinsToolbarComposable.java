/*
 * Re-invokes PinsToolbarKt.PinsToolbar with the captured paddings, modifier and item lambda. It
 * also passes the current Composer and flags derived from the constant 3073.
 */
package com.fenlavel.inbox4.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

public final class PinsToolbarComposable implements kotlin.jvm.functions.Function2 {
    public final ComposableLambdaImpl $item;
    public final Modifier $modifier;
    public final float $startPadding;
    public final float $topPadding;

    /**
     * The two floats are passed to PinsToolbar in the order received, start padding then top
     * padding.
     */
    public PinsToolbarComposable(float startPadding, float topPadding, Modifier modifier, ComposableLambdaImpl item, int changed) {
        this.$startPadding = startPadding;
        this.$topPadding = topPadding;
        this.$modifier = modifier;
        this.$item = item;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // The constant is fixed here rather than taken from a stored value. It differs from the 1
        // used by the sibling callbacks.
        int updateChangedFlags = ag.m_2.Z(3073);
        PinsToolbarKt.PinsToolbar(this.$startPadding, this.$topPadding, this.$modifier, this.$item, composer, updateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
