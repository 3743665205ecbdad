/*
 * Reads the size of one composer media item and writes it into the matching draft entries. It
 * returns early when extraction gives null or when both width and height are null. Otherwise it
 * changes draftState only when that state is a MediaState, and leaves every other state as it is.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState.MediaState
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerMedia
import com.fenlavel.media.AttachmentInfoExtractor
import kotlinx.coroutines.flow.update

private suspend fun MessageComposerStateHolder.fetchAttachmentMeasures(media: ComposerMedia) {
    val attachmentInfo = AttachmentInfoExtractor.extractAttachmentInfo(
        imageLoader = imageLoader,
        context = context,
        uri = media.attachmentData.queryUri,
        isThumbnail = false,
        mimeType = media.attachmentData.mimeType,
    ) ?: return

    // One dimension is enough: a width of 640 with a null height still enriches the entry.
    val hasMeasures = attachmentInfo.width != null || attachmentInfo.height != null
    if (!hasMeasures) return

    // update re-runs this lambda if the state changed meanwhile, so the replacement is always
    // built from the latest value.
    draftState.update { state ->
        if (state is MediaState) {
            state.copy(
                media = state.media.map { attachment ->
                    if ((attachment as? ComposerMedia)?.attachmentData?.queryUri == media.attachmentData.queryUri) {
                        (attachment as ComposerMedia).enrichWithExtractedInfo(attachmentInfo)
                    } else {
                        attachment
                    }
                }
            )
        } else {
            state
        }
    }
}
