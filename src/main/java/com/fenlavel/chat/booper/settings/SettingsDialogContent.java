/*
 * Composes a menu item inside a settings dialog. When the composer check passes, it obtains a
 * click action wrapping onValueChange and the shared MutableState, then hands it with
 * SettingsComposables5.menuLambda as content to androidx.compose.material3.d1_2.a. When the check
 * fails, it calls $composer.H() and composes nothing.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class SettingsDialogContent implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final MutableState state;

    public SettingsDialogContent(MutableState state, kotlin.jvm.functions.Function1 function1) {
        this.onValueChange = function1;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object p1) {
        Composer $composer = (Composer) obj;
        int $dirty = ((Integer) p1).intValue();
        if ($composer.s($dirty & 1, ($dirty & 3) != 2)) {
            kotlin.jvm.functions.Function1 function1 = this.onValueChange;
            boolean changed = $composer.O(function1);
            Object rememberedValue = $composer.B();
            // A new SettingsMiscActionLambda is built only when the check reports a different
            // onValueChange or the slot still holds Composer's empty marker; otherwise the earlier
            // instance is reused, so recompositions with the same callback keep one click action.
            if (changed || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                rememberedValue = new SettingsMiscActionLambda(function1, 0, this.state);
                $composer.t(rememberedValue);
            }
            // The remembered value is cast to Function0, so whatever is stored in this slot must
            // be a zero-argument function.
            androidx.compose.material3.d1_2.a((kotlin.jvm.functions.Function0) rememberedValue, null, false, null, null, null, null, null, SettingsComposables5.menuLambda, $composer, 805306368, 510);
        } else {
            $composer.H();
        }
        return Unit.INSTANCE;
    }
}
