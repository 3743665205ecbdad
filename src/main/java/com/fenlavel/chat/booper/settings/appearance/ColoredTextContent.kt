/*
 * Emits one layout node whose modifier comes from SizeKt.c(Modifier, 1f) followed by
 * shaderBackground, which is built from text and textColor; textColor may be null.
 */
package com.fenlavel.chat.booper.settings.appearance


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.s
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.e0_2
import com.fenlavel.conversation.ui.components.shaderBackground

/**
 * Content that lays out a single node whose modifier is built by
 * [shaderBackground] from [text] and [textColor].
 */
internal class ColoredTextContent(
    private val text: String,
    private val textColor: e0_2?,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // composer.s gets the low bit of changed and whether changed and 3 differs from 2; for
        // example, changed 2 gives false and changed 0 gives true.
        if (composer.s(changed and 1, (changed and 3) != 2)) {
            s.a(
                SizeKt.c(Modifier, 1f).shaderBackground(
                    text,
                    textColor,
                ),
                composer,
                0,
            )
        } else {
            // When composer.s returns false, the node is not emitted and composer.H() runs.
            composer.H()
        }
    }
}
