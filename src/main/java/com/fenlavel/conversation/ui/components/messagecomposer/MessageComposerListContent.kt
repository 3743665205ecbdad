package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyListScope
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerAttachment2
import com.fenlavel.database.persistent.messages.LinkPreviewEntity

/**
 * The composer's attachment row (InboxListContent's lazy row content): the draft's attachments
 * first, then its link previews, each at most as wide as the row's box allows.
 */
class MessageComposerListContent(
    val media: List<*>,
    val linkPreviews: List<*>,
    val onMediaTapped: (Any?) -> Unit,
    val onMediaRemoved: (Any?) -> Unit,
    val onLinkPreviewRemoved: (Any?) -> Unit,
    val constraintsScope: BoxWithConstraintsScope,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(media.size) { index ->
            with(ComposerAttachmentsLazyItem(media[index] as ComposerAttachment2, onMediaTapped, onMediaRemoved)) { invoke() }
        }
        scope.items(linkPreviews.size) { index ->
            AttachmentPreview(linkPreviews[index] as LinkPreviewEntity, onLinkPreviewRemoved, constraintsScope.maxWidth.value)
        }
    }
}
