/*
 * Renders the composer preview content inside BooperTheme, through a composable invoke operator
 * that takes no arguments.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.runtime.Composable
import com.fenlavel.chat.booper.ui.theme.BooperTheme

internal class PreviewComposerContent {
    @Composable
    operator fun invoke() {
        BooperTheme(`ComposableSingletons$MessageComposerKt`.composerPreviewContent)
    }
}
