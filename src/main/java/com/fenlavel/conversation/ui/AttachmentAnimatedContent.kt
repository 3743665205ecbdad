/*
 * Renders the full-screen attachment viewer only while showViewer is true and a media item is
 * selected, and renders nothing otherwise. The dismiss callback is remembered once and wraps
 * viewerState in a StateResetLambda.
 */
package com.fenlavel.conversation.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import coil3.ImageLoader
import com.fenlavel.chat.booper.connect.ui.chataccounts.StateResetLambda
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerMedia
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.FullScreenComposerAttachmentViewer

class AttachmentAnimatedContent(
    val imageLoader: ImageLoader,
    val selectedMedia: MutableState<ComposerMedia?>,
    val viewerState: MutableState<Boolean>,
) : Function4<AnimatedContentScope, Boolean, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: AnimatedContentScope, showViewer: Boolean, composer: Composer, changedParams: Int) {
        val media = selectedMedia.value
        // Both conditions must hold, so a true showViewer with null media falls to the empty
        // branch; each branch opens with composer.P under its own constant and closes with
        // composer.J.
        if (showViewer && media != null) {
            composer.P(-783638207)
            var onDismiss = composer.rememberedValue()
            if (onDismiss === Composer.Empty) {
                onDismiss = StateResetLambda(viewerState, 2)
                composer.updateRememberedValue(onDismiss)
            }
            FullScreenComposerAttachmentViewer(media, imageLoader, onDismiss as () -> Unit, composer, 384)
            composer.J()
        } else {
            composer.P(-783480603)
            composer.J()
        }
    }
}
