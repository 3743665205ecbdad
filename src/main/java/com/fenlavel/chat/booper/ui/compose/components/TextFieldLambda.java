package com.fenlavel.chat.booper.ui.compose.components;

import androidx.compose.foundation.layout.d3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.media.util.StringResources;

/**
 * Restartable wrapper that calls HintTextField again with the captured scope, value, change
 * callback, hint and modifier.
 */
public final class TextFieldLambda implements kotlin.jvm.functions.Function2 {
    public final d3_2 scope;
    public final androidx.compose.ui.text.input.d0_2 value;
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final String hint;
    public final Modifier modifier;
    public final int changedFlags;

    public TextFieldLambda(d3_2 scope, androidx.compose.ui.text.input.d0_2 value, kotlin.jvm.functions.Function1 onValueChange, String hint, Modifier modifier, int changedFlags) {
        this.scope = scope;
        this.value = value;
        this.onValueChange = onValueChange;
        this.hint = hint;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 0 is always set before updateChangedFlags. For example, a changedFlags of 4 becomes
        // 5 before the update.
        int flags = StringResources.updateChangedFlags(changedFlags | 1);
        ComponentsKt.HintTextField(this.scope, value, onValueChange, hint, modifier, composer, flags);
        return kotlin.Unit.a;
    }
}
