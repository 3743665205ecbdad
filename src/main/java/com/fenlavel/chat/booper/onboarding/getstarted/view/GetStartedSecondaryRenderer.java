/*
 * Defers a call to GetStartedScreenKt.GetStartedScreen until Compose invokes this as content. It
 * passes a visibility holder instead of a view-model state, along with the login, step, skip and
 * finish callbacks.
 */
package com.fenlavel.chat.booper.onboarding.getstarted.view;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class GetStartedSecondaryRenderer implements Function2 {
    /**
     * The MutableState holder itself is handed on, so any write the screen makes lands in the
     * holder the caller owns.
     */
    public final MutableState visibleState;
    public final Function0 onLogin;
    public final Function1 onStepOne;
    public final Function1 onStepTwo;
    public final Function1 onStepThree;
    public final Function0 onSkip;
    public final Function0 onFinish;

    public GetStartedSecondaryRenderer(MutableState visibleState, Function0 onLogin, Function1 onStepOne, Function1 onStepTwo, Function1 onStepThree, Function0 onSkip, Function0 onFinish, int extraFlags) {
        this.visibleState = visibleState;
        this.onLogin = onLogin;
        this.onStepOne = onStepOne;
        this.onStepTwo = onStepTwo;
        this.onStepThree = onStepThree;
        this.onSkip = onSkip;
        this.onFinish = onFinish;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Built from the constant 1 rather than a stored value, so every invoke passes
        // GetStartedScreen the same newFlags.
        int newFlags = StringResources.updateChangedFlags(1);
        // The step callbacks keep the order one, two, three. All are Function1, so a swap would
        // compile silently.
        GetStartedScreenKt.GetStartedScreen(visibleState, onLogin, onStepOne, onStepTwo, onStepThree, onSkip, onFinish, composer, newFlags);
        return Unit.INSTANCE;
    }
}
