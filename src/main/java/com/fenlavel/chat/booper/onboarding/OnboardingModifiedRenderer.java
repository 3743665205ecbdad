/*
 * Holds a modifier and two ints so that a Compose content lambda can later call
 * LoopReverseAnimationKt.LoopReverseAnimation with them and the composer it receives.
 */
package com.fenlavel.chat.booper.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class OnboardingModifiedRenderer implements Function2 {
    public final Modifier modifier;
    public final int flags;
    /**
     * Used only to build newFlags; it is never passed to LoopReverseAnimation directly.
     */
    public final int extraFlags;

    public OnboardingModifiedRenderer(Modifier modifier, int flags, int extraFlags) {
        this.modifier = modifier;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // extraFlags gets its lowest bit set before the update call. For example, extraFlags 6
        // becomes 7, and extraFlags 7 stays 7.
        int newFlags = StringResources.updateChangedFlags(extraFlags | 1);
        // flags goes through unchanged as the resource id, before the composer and newFlags.
        LoopReverseAnimationKt.LoopReverseAnimation(modifier, flags, composer, newFlags);
        return Unit.INSTANCE;
    }
}
