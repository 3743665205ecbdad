/*
 * Shows a confirmation dialog for message with cancel and proceed actions. The four arguments are
 * folded into a dirty mask, three bits per argument above bit 0. Unless the mask shows no change,
 * a dismiss action and a ConfirmationDialogContent block go to m_2.a; the dismiss action is either
 * the value returned by B() or a newly built one. Otherwise H() is called. Either way, a restart
 * block with the same arguments is put in scope.d when a0() returns a scope.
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

fun ConfirmationDialog(
    message: String,
    dangerous: Boolean,
    onCancel: () -> Unit,
    onProceed: () -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val restartComposer = composer.i(-1792624133)
    val changedMessage = if ((changed and 6) == 0) {
        (if (restartComposer.O(message)) 4 else 2) or changed
    } else {
        changed
    }
    // Bit value 2 in defaults means dangerous was not passed. Its slot is then set to 0x30, and
    // its value is forced to false below.
    val dangerousDefault = defaults and 2
    var dirty = if (dangerousDefault != 0) {
        changedMessage or 0x30
    } else {
        changedMessage or (if (restartComposer.c(dangerous)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (restartComposer.D(onCancel)) 256 else 128
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or if (restartComposer.D(onProceed)) 2048 else 1024
    }
    var isDangerous = dangerous
    // False only when bit 0 is clear and bits 1, 4, 7 and 10 are set. With changed 0 and every
    // check false, dirty is 2|16|128|1024 = 1170, so the body is skipped; if O(message) is true it
    // is 1172 instead, and the body runs.
    if (restartComposer.s(dirty and 1, (dirty and 0x493) != 1170)) {
        if (dangerousDefault != 0) {
            isDangerous = false
        }
        // The dismiss action captures only isDangerous and onCancel, so only their two slots
        // decide whether a new one is built instead of keeping what B() returned.
        val invalid = ((dirty and 0x70) == 32) or ((dirty and 0x380) == 256)
        var onDismiss = restartComposer.B()
        if (invalid || onDismiss == Composer.Empty) {
            onDismiss = androidx.room.coroutines.c_2(isDangerous, onCancel)
            restartComposer.t(onDismiss)
        }
        androidx.compose.material3.m_2.a(
            onDismiss as () -> Unit, null, null,
            androidx.compose.runtime.internal.k_2.c(
                -1941664143,
                ConfirmationDialogContent(message, isDangerous, onCancel, onProceed), restartComposer
            ),
            restartComposer, 3072
        )
    } else {
        restartComposer.H()
    }
    val scope = restartComposer.a0()
    if (scope != null) {
        scope.d = ConfirmationDialogRestartBlock(message, isDangerous, onCancel, onProceed, changed, defaults)
    }
}
