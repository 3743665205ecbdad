/*
 * Holds a String, a long and a Modifier, and passes them to UnreadLineKt.UnreadLineText with the
 * supplied Composer on each invoke.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class TextLabelComposable implements Function2 {
    public final String $text;
    public final long $color;
    public final Modifier $modifier;

    public TextLabelComposable(String str, long j, Modifier modifier, int i) {
        this.$text = str;
        this.$color = j;
        this.$modifier = modifier;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flag word is built from the constant 1, so every call gives UnreadLineText the same
        // flag value.
        int changed = StringResources.updateChangedFlags(1);
        UnreadLineKt.UnreadLineText(this.$text, this.$color, this.$modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
