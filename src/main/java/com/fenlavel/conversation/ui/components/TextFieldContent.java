/*
 * Captures thirteen values for one ConfirmDialogsKt.RenameDialog call, including a TextFieldValue,
 * three callbacks, placeholder and hint text, and colors, plus two int masks. Each invoke repeats
 * the call with the supplied Composer. The stored changed mask is passed through m_2.Z, a literal
 * 0 fills the next slot, and changedFlags is passed last.
 */
package com.fenlavel.conversation.ui.components;

import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.TextFieldValue;

import app.media.util.m_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class TextFieldContent implements Function2 {
    public final boolean enabled;
    public final TextFieldValue value;
    public final Modifier modifier;
    public final Function1 label;
    public final Function0 onFocus;
    public final Function0 onClear;
    public final Function0 onDone;
    public final String placeholder;
    public final String hint;
    public final boolean singleLine;
    public final boolean readOnly;
    public final boolean isError;
    public final TextFieldColors colors;
    public final int changed;
    public final int changedFlags;

    /**
     * All values are stored as given. The TextFieldValue is the snapshot taken at construction, so
     * invoke keeps passing that same value until a new instance is built.
     */
    public TextFieldContent(boolean enabled, TextFieldValue value, Modifier modifier, Function1 label, Function0 onFocus, Function0 onClear, Function0 onDone, String placeholder, String hint, boolean singleLine, boolean readOnly, boolean isError, TextFieldColors colors, int changed, int changedFlags) {
        this.enabled = enabled;
        this.value = value;
        this.modifier = modifier;
        this.label = label;
        this.onFocus = onFocus;
        this.onClear = onClear;
        this.onDone = onDone;
        this.placeholder = placeholder;
        this.hint = hint;
        this.singleLine = singleLine;
        this.readOnly = readOnly;
        this.isError = isError;
        this.colors = colors;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The lowest bit is forced on before m_2.Z. For example, a stored 10 becomes 11, while 11
        // stays 11.
        int updateChangedFlags = m_2.Z(this.changed | 1);
        // The thirteen fields go in declaration order. The reworked mask comes next, then the
        // fixed 0, then changedFlags; the 0 never comes from a field.
        ConfirmDialogsKt.RenameDialog(this.enabled, this.value, this.modifier, this.label, this.onFocus, this.onClear, this.onDone, this.placeholder, this.hint, this.singleLine, this.readOnly, this.isError, this.colors, composer, updateChangedFlags, 0, this.changedFlags);
        return Unit.INSTANCE;
    }
}
