/*
 * Captures a text, enabled and loading flags, and a click handler. When Compose invokes it, they
 * are drawn through EmailCodeScreenKt.CodeDigitCell.
 */
package com.fenlavel.chat.booper.onboarding.login;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class LoginButtonRenderer implements Function2 {
    public final String text;
    public final boolean enabled;
    public final boolean loading;
    public final Function0 onClick;

    public LoginButtonRenderer(String text, boolean enabled, boolean loading, Function0 onClick, int extraFlags) {
        this.text = text;
        this.enabled = enabled;
        this.loading = loading;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The fixed seed 1 gives the same newFlags on each call.
        int newFlags = StringResources.updateChangedFlags(1);
        // The order is text, enabled, loading, onClick. enabled and loading are both booleans, so
        // swapping them compiles but changes the cell's behaviour.
        EmailCodeScreenKt.CodeDigitCell(text, enabled, loading, onClick, composer, newFlags);
        return Unit.INSTANCE;
    }
}
