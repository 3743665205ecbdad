/*
 * Wraps a call to OrientationLockKt.ApplyOrientation as a two-argument Compose content lambda,
 * handing over the stored flags with the composer it receives.
 */
package com.fenlavel.chat.booper.onboarding;

import androidx.compose.runtime.Composer;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class OnboardingContentRenderer implements Function2 {
    public final int flags;

    public OnboardingContentRenderer(int flags, int extraFlags) {
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // newFlags comes from the fixed value 1, so ApplyOrientation gets the same value on every
        // call, whatever changedArg holds.
        int newFlags = StringResources.updateChangedFlags(1);
        OrientationLockKt.ApplyOrientation(flags, composer, newFlags);
        return Unit.INSTANCE;
    }
}
