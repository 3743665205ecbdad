/*
 * Re-runs UnreadLineKt.UnreadLineBox with two captured booleans and two long values each time it
 * is invoked with a Composer.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.runtime.Composer;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ReactionChipComposable implements Function2 {
    public final long $backgroundColor;
    public final boolean $isActive;
    public final long $contentColor;
    public final boolean $isEnabled;

    /**
     * The first long fills $backgroundColor and the second fills $contentColor, and they reach
     * UnreadLineBox in that same order, between the two booleans.
     */
    public ReactionChipComposable(boolean z, long j, long j2, boolean z2, int i) {
        this.$isActive = z;
        this.$backgroundColor = j;
        this.$contentColor = j2;
        this.$isEnabled = z2;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flag word converted here is the constant 1 on every call.
        int changed = StringResources.updateChangedFlags(1);
        UnreadLineKt.UnreadLineBox(this.$isActive, this.$backgroundColor, this.$contentColor, this.$isEnabled, composer, changed);
        return Unit.INSTANCE;
    }
}
