/*
 * Enriches each incoming shared media item with extracted attachment info and puts it into the
 * current MediaState draft. Items run in order, one extraction at a time, and each gets a success
 * or failure log. Non-media attachments are skipped. An item is also skipped when no draft entry
 * has its queryUri or when that entry is FILE or LOCATION. The draft is read from draftState.value
 * and then written back once for each item.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState.MediaState
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerAttachment
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerMedia
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ContentAttachmentData
import com.fenlavel.media.AttachmentInfoExtractor
import logging.Logger

private suspend fun MessageComposerStateHolder.handleSharedData(initialShareMedia: List<ComposerAttachment>) {
        initialShareMedia.forEachIndexed { index, attachment ->
            if (attachment is ComposerMedia) {
                val attachmentData = attachment.attachmentData
                val attachmentInfo = AttachmentInfoExtractor.extractAttachmentInfo(
                    imageLoader = imageLoader,
                    context = context,
                    uri = attachmentData.queryUri,
                    isThumbnail = false,
                    mimeType = attachmentData.mimeType,
                )
                // A null result only logs an error, and that item stays in the draft unchanged.
                if (attachmentInfo != null) {
                    // The log position is one-based, so the second of three shares logs as 2/3.
                    Logger.tag("ShareSheet").debug(
                        "Successfully extracted thumbnail info for incoming share ${index + 1}/${initialShareMedia.size}"
                    )
                    val updatedAttachment = attachment.enrichWithExtractedInfo(attachmentInfo)
                    val updatedAttachmentData = updatedAttachment.attachmentData
                    // The draft is read after the suspending extraction, so it includes earlier
                    // replacements made in this loop.
                    val draftStateValue = draftState.value
                    if (draftStateValue is MediaState) {
                        val mediaAttachment = draftStateValue.media.find {
                            it is ComposerMedia && it.attachmentData.queryUri == updatedAttachmentData.queryUri
                        }
                        val mediaType = mediaAttachment?.type
                        // Returning to the label works like continue: only this item is skipped
                        // and the loop goes on.
                        if (mediaAttachment == null || mediaType == ContentAttachmentData.Type.FILE || mediaType == ContentAttachmentData.Type.LOCATION) return@forEachIndexed
                        // When the draft entry's fileFeatures differ, the enriched item first gets
                        // onDismissed and then takes the draft's fileFeatures, so the draft keeps
                        // its features.
                        val media = if (mediaAttachment is ComposerMedia &&
                            updatedAttachment.fileFeatures != mediaAttachment.fileFeatures
                        ) {
                            updatedAttachment.onDismissed()
                            updatedAttachment.copy(fileFeatures = mediaAttachment.fileFeatures)
                        } else {
                            updatedAttachment
                        }
                        // the matching attachment is replaced by the updated one at the end of the list
                        draftState.value = draftStateValue.copy(
                            media = (draftStateValue.media - mediaAttachment + media)
                        )
                    }
                } else {
                    Logger.tag("ShareSheet").error(
                        "Failed to extract thumbnail info for incoming share ${index + 1}/${initialShareMedia.size}"
                    )
                }
            }
        }
    }
