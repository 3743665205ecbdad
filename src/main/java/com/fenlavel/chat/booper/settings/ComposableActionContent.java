/*
 * Composable content that shows one of two composables with the same dismiss callback: kind 0
 * renders DbStatsDialogKt.DbStatsDialog, and any other kind renders PlusButtons.FreeButton.
 */
package com.fenlavel.chat.booper.settings;

import app.settings.compose.PlusButtons;

import androidx.compose.runtime.Composer;

import fenralia.ChangedFlags;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ComposableActionContent implements Function2 {

    public final int kind;
    public final Function0 onDismiss;

    public ComposableActionContent(int $changed, int kind, Function0 dismiss) {
        this.kind = kind;
        onDismiss = dismiss;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();

        // The second invoke argument is only unboxed, so each branch passes its own fixed flag
        // constant through ChangedFlags.updateChangedFlags instead of the caller's flags.
        switch (kind) {
            case 0: {

                int changed = ChangedFlags.updateChangedFlags(7);
                DbStatsDialogKt.DbStatsDialog(onDismiss, composer, changed);
                return Unit.INSTANCE;
            }

            default: {

                int changed = ChangedFlags.updateChangedFlags(1);
                PlusButtons.FreeButton(onDismiss, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
