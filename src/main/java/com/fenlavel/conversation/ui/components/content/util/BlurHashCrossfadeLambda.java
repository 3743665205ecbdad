/*
 * Chooses a BlurHashFallback state from the error argument and the captured load state, then
 * crossfades BlurHashFallbackComposable.fallbackContent to that state.
 */
package com.fenlavel.conversation.ui.components.content.util;

import androidx.compose.animation.CrossfadeKt;
import androidx.compose.runtime.l1_2;

import kotlin.jvm.functions.Function3;

public final class BlurHashCrossfadeLambda implements Function3 {
    public final MediaState $attachment;
    public final l1_2 $isLoadedState;
    public final boolean $isLoadingStable;

    public BlurHashCrossfadeLambda(
        l1_2 isLoadedState,
        MediaState attachment,
        boolean isLoadingStable
    ) {
        this.$isLoadedState = isLoadedState;
        this.$attachment = attachment;
        this.$isLoadingStable = isLoadingStable;
    }

    @Override
    public final Object invoke(Object errorArg, Object composerArg, Object changedArg) {
        Throwable error = (Throwable) errorArg;
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerArg;
        ((Number) changedArg).intValue();
        // The rules are checked in order. An error gives GREY even when the media is loaded.
        // Otherwise, loaded gives TRANSPARENT. Otherwise, a ResultState together with
        // isLoadingStable gives GREY. Anything else gives TRANSPARENT.
        Object targetState;
        if (error != null) {
            targetState = BlurHashFallback.GREY;
        } else if (((Boolean) this.$isLoadedState.getValue()).booleanValue()) {
            targetState = BlurHashFallback.TRANSPARENT;
        } else if (this.$attachment instanceof MediaState.ResultState && this.$isLoadingStable) {
            targetState = BlurHashFallback.GREY;
        } else {
            targetState = BlurHashFallback.TRANSPARENT;
        }
        // The default mask 14 has bits 1, 2 and 3 set, which matches the three nulls after
        // targetState, so those three options take their defaults.
        CrossfadeKt.b(targetState, null, null, null, BlurHashFallbackComposable.fallbackContent, composer, 24576, 14);
        return kotlin.Unit.INSTANCE;
    }
}
