/*
 * Stores the arguments for OnboardingCNDScreen: a state holder, a title, an options function, and
 * confirm and cancel callbacks. It replays them with the supplied composer each time Compose
 * invokes it as content.
 */
package com.fenlavel.chat.booper.onboarding.cnd;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class OnboardingCndScreenRenderer implements Function2 {
    /**
     * The State holder itself is kept and passed on, not a snapshot of its value taken at
     * construction.
     */
    public final State state;
    public final String title;
    public final Function1 options;
    public final Function0 onConfirm;
    public final Function0 onCancel;

    public OnboardingCndScreenRenderer(State state, String title, Function1 options, Function0 onConfirm, Function0 onCancel, int extraFlags) {
        this.state = state;
        this.title = title;
        this.options = options;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // newFlags always starts from 1 here, so the value passed on never depends on changedArg.
        int newFlags = StringResources.updateChangedFlags(1);
        // onConfirm must come before onCancel. Both are Function0, so swapping them compiles but
        // exchanges the two actions.
        OnboardingCNDScreenKt.OnboardingCNDScreen(state, title, options, onConfirm, onCancel, composer, newFlags);
        return Unit.INSTANCE;
    }
}
