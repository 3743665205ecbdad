/*
 * Lets Compose call GetStartedScreenKt.GetStartedLayout as a content lambda. The view-model state,
 * login callback, three step callbacks, and skip and finish callbacks are captured once. Each
 * invoke forwards them with the composer and updated flags.
 */
package com.fenlavel.chat.booper.onboarding.getstarted.view;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;

import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.GetStartedState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class GetStartedScreenRenderer implements Function2 {
    public final GetStartedState viewModel;
    public final Function0 onLogin;
    public final Function1 onStepOne;
    public final Function1 onStepTwo;
    public final Function1 onStepThree;
    public final Function0 onSkip;
    public final Function0 onFinish;
    /**
     * Caller-supplied value that seeds newFlags on every invoke.
     */
    public final int flags;

    public GetStartedScreenRenderer(GetStartedState viewModel, Function0 onLogin, Function1 onStepOne, Function1 onStepTwo, Function1 onStepThree, Function0 onSkip, Function0 onFinish, int flags) {
        this.viewModel = viewModel;
        this.onLogin = onLogin;
        this.onStepOne = onStepOne;
        this.onStepTwo = onStepTwo;
        this.onStepThree = onStepThree;
        this.onSkip = onSkip;
        this.onFinish = onFinish;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // flags | 1 sets the lowest bit before the update call. Flags 0 becomes 1, flags 8 becomes
        // 9, and flags 1 stays 1.
        int newFlags = StringResources.updateChangedFlags(flags | 1);
        // The three Function1 step callbacks sit between onLogin and onSkip in this order.
        // Swapping any of them compiles but wires the wrong step.
        GetStartedScreenKt.GetStartedLayout(viewModel, onLogin, onStepOne, onStepTwo, onStepThree, onSkip, onFinish, composer, newFlags);
        return Unit.INSTANCE;
    }
}
