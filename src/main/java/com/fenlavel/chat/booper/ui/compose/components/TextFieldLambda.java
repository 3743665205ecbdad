/*
 * Replays a HintTextField call with the captured RowScope, text value, change callback, hint and
 * modifier, using the composer passed to invoke.
 */
package com.fenlavel.chat.booper.ui.compose.components;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.media.util.StringResources;

public final class TextFieldLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Passed as the first argument, so the field is composed against the same row scope it was
     * captured in.
     */
    public final RowScope scope;
    public final androidx.compose.ui.text.input.TextFieldValue value;
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final String hint;
    public final Modifier modifier;
    public final int changedFlags;

    public TextFieldLambda(RowScope scope, androidx.compose.ui.text.input.TextFieldValue value, kotlin.jvm.functions.Function1 onValueChange, String hint, Modifier modifier, int changedFlags) {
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
        // Bit 0 is forced on, so changedFlags 48 becomes 49 before updateChangedFlags. obj2 is
        // never read.
        int flags = StringResources.updateChangedFlags(changedFlags | 1);
        ComponentsKtKt.HintTextField(this.scope, value, onValueChange, hint, modifier, composer, flags);
        return kotlin.Unit.INSTANCE;
    }
}
