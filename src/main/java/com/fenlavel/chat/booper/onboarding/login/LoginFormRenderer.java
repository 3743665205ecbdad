/*
 * Keeps every argument of EmailCodeScreenKt.EmailCodeEntryScreen: three leading strings, a loading
 * switch, a one-argument submit callback, three no-argument callbacks and three trailing strings.
 * It replays them with the composer whenever Compose invokes it. Only flags is adjusted;
 * extraFlags goes through as given.
 */
package com.fenlavel.chat.booper.onboarding.login;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class LoginFormRenderer implements Function2 {
    public final String email;
    public final String password;
    public final String title;
    public final boolean isLoading;
    public final Function1 onSubmit;
    public final Function0 onForgot;
    public final Function0 onBack;
    public final Function0 onHelp;
    public final String hint;
    public final String label;
    public final String error;
    public final int flags;
    /**
     * Passed through untouched as the last argument, unlike flags, which is adjusted first.
     */
    public final int extraFlags;

    public LoginFormRenderer(String email, String password, String title, boolean isLoading, Function1 onSubmit, Function0 onForgot, Function0 onBack, Function0 onHelp, String hint, String label, String error, int flags, int extraFlags) {
        this.email = email;
        this.password = password;
        this.title = title;
        this.isLoading = isLoading;
        this.onSubmit = onSubmit;
        this.onForgot = onForgot;
        this.onBack = onBack;
        this.onHelp = onHelp;
        this.hint = hint;
        this.label = label;
        this.error = error;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Only flags passes through the update call, after its lowest bit is set; for flags 2 that
        // input is 3.
        int newFlags = StringResources.updateChangedFlags(flags | 1);
        // Six String parameters share one type, so email, password, title and hint, label, error
        // must match the callee's order exactly.
        EmailCodeScreenKt.EmailCodeEntryScreen(email, password, title, isLoading, onSubmit, onForgot, onBack, onHelp, hint, label, error, composer, newFlags, extraFlags);
        return Unit.INSTANCE;
    }
}
