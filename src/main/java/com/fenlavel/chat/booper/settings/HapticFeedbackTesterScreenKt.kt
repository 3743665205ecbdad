/*
 * Screen for trying haptic feedback. It reads a gc.a_2 through composer.Q(gc.c_2.a) and shows a
 * SettingsDetailScaffold titled from haptic_feedback_tester_screen_title, with c3_2(haptics, 2) as
 * content and onBackPressed passed straight through.
 */
package com.fenlavel.chat.booper.settings


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.Composer
import com.fenlavel.android.R

fun HapticFeedbackTesterScreen(onBackPressed: () -> Unit, composer: Composer, changed: Int) {
    val restartComposer = composer.i(-1512846576)
    val dirty = (if (restartComposer.D(onBackPressed)) 4 else 2) or changed
    if (restartComposer.s(dirty and 1, (dirty and 3) != 2)) {
        val haptics = restartComposer.Q(gc.c_2.a) as gc.a_2
        // The shift moves onBackPressed's slot from bits 1-3 to bits 4-6, its place as the
        // scaffold's second argument, so dirty 4 becomes 32.
        SettingsDetailScaffold(
            ag.m_2.U(restartComposer, R.string.haptic_feedback_tester_screen_title), onBackPressed, null, null, 0L, 0L,
            androidx.compose.runtime.internal.k_2.c(
                -1829197048,
                androidx.compose.foundation.text.c3_2(haptics, 2), restartComposer
            ),
            restartComposer, ((dirty shl 3) and 0x70) or 0x180000, 60
        )
    } else {
        restartComposer.H()
    }
    val scope = restartComposer.a0()
    if (scope != null) {
        // The restart block gets the original changed, not dirty.
        scope.d = IndexedOnBackRestartBlock(changed, 0, onBackPressed)
    }
}
