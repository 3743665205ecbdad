/*
 * Fills a LazyRow with the composer's attachments and then its link previews, adding one item per
 * entry in list order. An instance is passed where a LazyListScope lambda is expected. invoke
 * reads only the lists, callbacks and padding given at construction. Attachment items report
 * removal through the shared handler, and preview items report clicks and use the shared padding.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerAttachment
import com.fenlavel.database.persistent.messages.LinkPreviewEntity

class AttachmentRowContent(
    private val attachments: List<ComposerAttachment>,
    private val linkPreviews: List<LinkPreviewEntity>,
    private val attachmentContent: (ComposerAttachment) -> Unit,
    private val attachmentRemoveHandler: (ComposerAttachment?) -> Unit,
    private val linkPreviewContent: (LinkPreviewEntity) -> Unit,
    private val linkPreviewPadding: PaddingValues,
) : (LazyListScope) -> Unit {
    override fun invoke(LazyRow: LazyListScope) {
        attachments.forEach { attachment ->
            LazyRow.item(key = attachment.key) {
                ComposerAttachmentsLazyItem(
                    item = attachment,
                    content = attachmentContent,
                    onRemoveClick = attachmentRemoveHandler,
                )
            }
        }

        // Keys must be unique across the whole row, attachment keys included. For example,
        // previews at index 0 and 1 with no matched URL get the keys missing_url_0 and
        // missing_url_1.
        linkPreviews.forEachIndexed { index, linkPreviewEntity ->
            LazyRow.item(
                // Previews without a matched URL get a fallback key by their position.
                key = linkPreviewEntity.matchedUrl ?: "missing_url_$index",
                content = previewContent@{
                    ComposerLinkPreviewItem(
                        linkPreview = linkPreviewEntity,
                        onItemClick = linkPreviewContent,
                        contentPadding = linkPreviewPadding,
                    )
                },
            )
        }
    }
}
