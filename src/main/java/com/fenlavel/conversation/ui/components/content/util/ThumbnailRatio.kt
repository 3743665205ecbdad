package com.fenlavel.conversation.ui.components.content.util

import com.fenlavel.chat.booper.attachments.ThumbnailMetadata
import com.fenlavel.conversation.model.AttachmentViewModel

// Without an expected ratio, reports the one taken from the Lottie composition bounds
// (only when both width and height are positive)
fun updateRatio(
    expectedAspectRatio: Float?,
    displayLoadResult: MediaState,
    viewModel: AttachmentViewModel,
    thumbnailMetadata: ThumbnailMetadata,
) {
    if (expectedAspectRatio == null) {
        (displayLoadResult as MediaState.Lottie).composition.bounds.run {
            // Example: bounds of 400 by 200 give 2.0. A zero or negative side gives null, so
            // nothing is reported.
            width().takeIf { w -> w > 0 }?.let { w -> height().takeIf { h -> h > 0 }?.let { h -> w.toFloat() / h } }
        }?.let { ratio ->
            viewModel.updateDownloadProgress(thumbnailMetadata.originalMessageId, ratio, expectedAspectRatio)
        }
    }
}
