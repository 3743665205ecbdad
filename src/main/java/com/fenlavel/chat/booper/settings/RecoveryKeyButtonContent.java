/*
 * Composes the label of the show-recovery-key button: when the composer check on the dirty flags
 * passes, it draws the action_show_recovery_key string, styled with the Typography value returned
 * by ThemeFieldsKt.getH; otherwise it calls $composer.H() and draws nothing.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.material3.li;
import androidx.compose.material3.qk_2;
import androidx.compose.material3.rk_2;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class RecoveryKeyButtonContent implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object obj, Object p1) {
        Composer $composer = (Composer) obj;
        int $dirty = ((Integer) p1).intValue();
        // The second operand is false only when the low two bits equal 2; for example dirty 2 or 6
        // gives false, while 0, 1 or 3 give true.
        if ($composer.s($dirty & 1, ($dirty & 3) != 2)) {
            li.b(ag.m_2.U($composer, com.fenlavel.android.R.string.action_show_recovery_key), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, androidx.compose.material3.lowered.ThemeFieldsKt.getH((androidx.compose.material3.Typography) $composer.Q(rk_2.a)), $composer, 0, 0, 131070);
        } else {
            $composer.H();
        }
        return Unit.INSTANCE;
    }
}
