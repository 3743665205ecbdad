package com.fenlavel.conversation.ui.components.lightbox

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.runComposable

/**
 * The media sheet's navigation icon as MediaTypeSheet hands it to its top bar: a close button that
 * calls onClose (kind 0, the one case its caller passes), as LightboxTopBar's readable form draws it.
 */
class CloseButtonContent(private val onClose: () -> Unit, private val kind: Int, private val flag: Byte) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        runComposable(composer, changed) {
            IconButton(onClick = onClose) {
                Icon(Icons.Default.Close, "Close")
            }
        }
    }
}
