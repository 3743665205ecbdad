/*
 * Renders a small timestamp text, appending " edited " when isEdited is true, and styles it with
 * color plus the values from a8_2.z(11) and a8_2.z(12) packed into one z_2. invoke builds change
 * bits for its inputs and may skip the body. It then stores a fresh copy of itself in scope.d
 * whenever restartComposer.X() returns a scope.
 */
package com.fenlavel.conversation.ui.components.message


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.S_2
import androidx.compose.material3.lowered.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.ComposerKt
import androidx.compose.ui.text.z_2
import com.google.android.gms.internal.mlkit_vision_subject_segmentation.a8_2
import recomposehelpers.ChangedFlags

internal class TimestampRecomposeScope(
    private val thisTimestamp: S_2,
    private val formattedTimestamp: String,
    private val isEdited: Boolean,
    private val color: Long,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        val updatedChanged = ChangedFlags.update(changed or 1)
        val restartComposer = composer.q(1301743784)
        // A two-bit slot is filled only when the caller left it zero: formattedTimestamp takes 32
        // or 16, isEdited 256 or 128, and color 2048 or 1024. With all three checks false, the
        // slots add up to 16 + 128 + 1024 = 1168.
        var dirty = if (updatedChanged and 0x30 == 0) {
            (if (restartComposer.M(formattedTimestamp)) 32 else 16) or updatedChanged
        } else {
            updatedChanged
        }
        if (updatedChanged and 0x180 == 0) {
            dirty = dirty or if (restartComposer.d(isEdited)) 256 else 128
        }
        if (updatedChanged and 0xc00 == 0) {
            dirty = dirty or if (restartComposer.k(color)) 2048 else 1024
        }
        // 0x491 keeps bit 0x1 and the low bit of each slot, so skipping needs all three low bits
        // set, bit 0x1 clear and restartComposer.u() true.
        if (dirty and 0x491 == 1168 && restartComposer.u()) {
            restartComposer.x()
        } else {
            if (ComposerKt.g()) {
                ComposerKt.k(1301743784, dirty, -1, "com.fenlavel.conversation.ui.components.message.Timestamp (Timestamp.kt:11)")
            }
            // With formattedTimestamp "10:42" and isEdited true, the text is "10:42 edited ",
            // trailing space included.
            val text = if (isEdited) formattedTimestamp + " edited " else formattedTimestamp
            val fontSize = a8_2.z(11)
            val lineHeight = a8_2.z(12)
            TextKt.b(
                text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                z_2(color, fontSize, null, null, 0L, 0, lineHeight, null, null, 16646140),
                restartComposer, 0, 0, 65534
            )
            if (ComposerKt.g()) {
                ComposerKt.j()
            }
        }
        // Runs after both branches, so a skipped call also leaves the scope holding a new instance
        // that carries updatedChanged forward.
        val scope = restartComposer.X()
        if (scope != null) {
            scope.d = TimestampRecomposeScope(
                thisTimestamp,
                formattedTimestamp,
                isEdited,
                color,
                updatedChanged
            )
        }
    }
}
