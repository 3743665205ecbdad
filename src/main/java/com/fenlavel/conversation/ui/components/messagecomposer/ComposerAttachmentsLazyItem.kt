package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerAttachment2
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerLocation
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerMedia
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ContentAttachmentData

/**
 * Lazy list entry for one composer attachment. It fades in over 500 ms when it first enters
 * composition and fades out when it is hidden.
 */
class ComposerAttachmentsLazyItem(
    val attachment: ComposerAttachment2,
    val onTapped: (ComposerAttachment2) -> Unit,
    val onRemoved: (ComposerAttachment2) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Starts false so AnimatedVisibility has a false-to-true change to animate.
        val visibleState = remember { mutableStateOf(false) }
        AnimatedVisibility(
            visible = visibleState.value,
            modifier = Modifier.fillParentMaxWidth(),
            enter = fadeIn(animationSpec = tween(500)),
            exit = fadeOut()
        ) {
            showComposerAttachmentsLazyItem(
                attachment = attachment,
                onTapped = onTapped,
                onRemoved = onRemoved
            )
        }
        // Shows the item after its first composition so that the fade-in runs
        SideEffect { visibleState.value = true }
    }
}

/**
 * One attachment of the composer's row, drawn by its kind: a location as its map thumbnail, a file
 * or an audio clip as its file chip, and the other media (images, videos, stickers) as their
 * thumbnail.
 */
@Composable
internal fun showComposerAttachmentsLazyItem(
    attachment: ComposerAttachment2,
    onTapped: (ComposerAttachment2) -> Unit,
    onRemoved: (ComposerAttachment2) -> Unit,
) {
    when {
        attachment is ComposerLocation -> LocationAttachment(attachment, onRemoved)
        attachment !is ComposerMedia -> Unit
        attachment.type == ContentAttachmentData.Type.FILE || attachment.type == ContentAttachmentData.Type.AUDIO ->
            FileAttachmentPreview(attachment, onRemoved)
        else -> showMediaItem(attachment, onTapped, onRemoved)
    }
}
