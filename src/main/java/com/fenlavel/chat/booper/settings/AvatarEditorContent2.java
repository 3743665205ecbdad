/*
 * Composable content that, when invoked with a Composer, renders AvatarEditorScreenKt.AvatarLayer
 * with the alpha and arg values fixed at construction.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.Composer;

import fenralia.ChangedFlags;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class AvatarEditorContent2 implements Function2 {

    public final float alpha;
    public final long arg;

    public AvatarEditorContent2(float alpha, int changedFlags, long arg) {
        this.alpha = alpha;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();

        // The flags given to AvatarLayer come from a fixed constant, not from the second invoke
        // argument.
        int changed = ChangedFlags.updateChangedFlags(49);

        AvatarEditorScreenKt.AvatarLayer(alpha, changed, arg, composer);

        return Unit.INSTANCE;
    }
}
