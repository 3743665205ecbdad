/*
 * Two-argument composable lambda that shows CheckIcon when visible was true at construction and
 * nothing otherwise, and skips the group when the composer reports no work.
 */
package com.fenlavel.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ConditionalContent implements Function2 {
    public final boolean visible;

    public ConditionalContent(boolean visible) {
        this.visible = visible;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int intValue = (Integer) o1;
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (visible) {
                // Each arm opens its own replace group with a distinct key, so flipping visible
                // swaps one group for the other instead of mixing their slots.
                composer.startReplaceGroup(-1236904930);
                ChatComposables.CheckIcon(composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1236855919);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
