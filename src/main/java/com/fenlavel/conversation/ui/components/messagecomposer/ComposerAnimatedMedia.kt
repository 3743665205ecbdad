/*
 * Wraps a link preview and its removal callback so that, when invoked inside an
 * AnimatedVisibilityScope, it draws an AttachmentPreview.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.c0_2
import androidx.compose.runtime.Composable
import com.fenlavel.database.persistent.messages.LinkPreviewEntity

class ComposerAnimatedMedia(
    val message: LinkPreviewEntity,
    val onAction: (LinkPreviewEntity) -> Unit,
    val insets: c0_2
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // The value from insets.f() goes to containerWidth, not to any padding.
        val padding = insets.f()
        return AttachmentPreview(
            message = message,
            onRemove = onAction,
            containerWidth = padding
        )
    }
}
