/*
 * Crossfades download button content between two states, where the state is true only when alpha
 * is exactly 1f; a null or any other alpha gives false.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

class DownloadButtonAnimation(private val alpha: Float?, private val expanded: Boolean, private val onDismiss: () -> Unit) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Crossfade(targetState = alpha == 1f, label = "downloadButton") {
            // The crossfaded state is passed along with expanded and onDismiss.
            DownloadButtonContent(expanded, onDismiss).invoke(it, currentComposer, 0)
        }
    }
}
