/*
 * Keeps a label, onClick and an enabled flag, and on each invoke calls ConfirmDialogsKt.ActionChip
 * with them and the given Composer.
 */
package com.fenlavel.conversation.ui.components;

import androidx.compose.runtime.Composer;

import app.media.util.m_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class TextButtonContent implements Function2 {
    public final String text;
    public final Function0 onClick;
    public final boolean enabled;

    /**
     * The constructor lists onClick before text, which is the same order ActionChip takes them in.
     */
    public TextButtonContent(int flags, Function0 onClick, String text, boolean enabled) {
        this.text = text;
        this.onClick = onClick;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The final argument comes from m_2.Z applied to the constant 1, not from any stored mask,
        // so it is identical on every invoke.
        ConfirmDialogsKt.ActionChip(this.onClick, this.text, this.enabled, composer, m_2.Z(1));
        return Unit.INSTANCE;
    }
}
