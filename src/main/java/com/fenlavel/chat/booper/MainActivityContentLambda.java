/*
 * Unboxes the flag word and calls s on the composer; when s returns false it calls H instead of
 * doing anything else. When s returns true, it readies two objects, passes each with Unit to
 * p0_2.d, then calls ProgressPlaceholderKt.AppTheme with the ThemeSettings held in state. Each
 * object is the one B returns, unless D flags an input or B gives Composer.a_2.a; in that case a
 * new one is built and passed to t.
 */
package com.fenlavel.chat.booper;

import android.os.Bundle;

import androidx.compose.material.e1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.k_2;
import androidx.compose.runtime.p0_2;
import androidx.compose.runtime.w1_2;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import theme.ProgressPlaceholderKt;
import theme.ThemeSettings;

public final class MainActivityContentLambda implements Function2 {
    public final MainActivity activity;

    public final Bundle savedState;

    public final w1_2 state;

    public MainActivityContentLambda(final MainActivity activity, final Bundle savedState, final w1_2 state) {
        this.activity = activity;
        this.savedState = savedState;
        this.state = state;
    }

    @Override
    public final Object invoke(Object o, Object changed) {
        // changed must be a non-null Integer. s receives its bit 0 and whether its low two bits
        // differ from 2, so 3 gives 1 and true, while 2 gives 0 and false.
        int intValue = (Integer) changed;

        int placeholder = MainActivity.PLACEHOLDER;
        // Skips the body when the composer reports nothing to recompose.
        if (((Composer)o).s(1 & intValue, (intValue & 3) != 2)) {
            Unit unit = Unit.INSTANCE;
            MainActivity activity = this.activity;
            // The bitwise | runs D on both the activity and the saved state every time, whereas ||
            // would skip the second call once the first returned true.
            boolean inputsChanged = ((Composer)o).D(activity) | ((Composer)o).D(this.savedState);
            Object remembered = ((Composer)o).B();
            Composer.a_2.a empty = Composer.a_2.a;

            if (inputsChanged || remembered == empty) {
                remembered = new MainActivity$onCreate$7$1$1$1(activity, this.savedState, null);
                ((Composer)o).t(remembered);
            }
            p0_2.d((Composer)o, (Function2) remembered, unit);

            // Only the activity is passed to D here, so savedState has no say in whether this
            // second object is rebuilt.
            boolean activityChanged = ((Composer)o).D(activity);
            Object rememberedIntentEffect = ((Composer)o).B();

            if (activityChanged || rememberedIntentEffect == empty) {
                rememberedIntentEffect = new MainActivity$onCreate$7$1$2$1(activity, null);
                ((Composer)o).t(rememberedIntentEffect);
            }
            p0_2.d((Composer)o, (Function2) rememberedIntentEffect, unit);

            // The cast requires state to hold a ThemeSettings; any other value throws
            // ClassCastException before AppTheme is called.
            ProgressPlaceholderKt.AppTheme(
                    (ThemeSettings) this.state.getValue(),
                    k_2.c(-1455441873, new e1_2(activity, 2), (Composer) o),
                    (Composer) o, 48, 0
            );

        } else {
            ((Composer) o).H();
        }

        return Unit.INSTANCE;
    }
}
