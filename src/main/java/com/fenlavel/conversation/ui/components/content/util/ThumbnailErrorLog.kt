/*
 * Logs why a thumbnail failed to render, choosing the log level by the error type. Only failures
 * that are neither null request data nor oversized pictures are reported back to the view model,
 * together with the attachment's reported metadata.
 */
package com.fenlavel.conversation.ui.components.content.util

import com.fenlavel.chat.booper.attachments.ThumbnailMetadata
import com.fenlavel.conversation.model.AttachmentViewModel
import com.fenlavel.conversation.model.MediaLoadState
import com.fenlavel.media.PictureTooBigException
import coil3.request.ErrorResult
import coil3.request.NullRequestDataException
import logging.Logger

fun logRenderError(
    result: ErrorResult,
    debugId: String,
    displayLoadResult: MediaState,
    thumbnailMetadata: ThumbnailMetadata,
    viewModel: AttachmentViewModel,
) {
    val cause = result.throwable
    // The null-data and too-big cases are only logged. The function returns without calling the
    // view model.
    if (cause is NullRequestDataException) {
        Logger.tag("ThumbnailContent")
        Logger.i("Did not render thumbnail, request still null ($debugId)")
    } else if (cause is PictureTooBigException) {
        Logger.tag("ThumbnailContent")
        Logger.w("Did not render thumbnail out of fear that it could cause an OOM ($debugId)")
    } else {
        Logger.tag("ThumbnailContent")
        // This branch needs displayLoadResult to be a PainterError whose media is Loaded; any
        // other shape throws ClassCastException.
        Logger.w(cause, "Error rendering thumbnail $debugId // ${(displayLoadResult as MediaState.PainterError).media}")
        Logger.tag("ThumbnailContent")

        ((displayLoadResult as MediaState.PainterError).media as MediaLoadState.Loaded).let { ml ->
            val videoFlag = ml.isVideo
            // For a video, both sizes appear: a thumbnail of 1200 and a full-res of 50000 give
            // "1200 (50000)". Otherwise only the full-res size appears, printed as null when
            // missing.
            val reportedSize =
                videoFlag.let { isVideo -> if (isVideo) "${thumbnailMetadata.thumbnail?.sizeBytes} (${thumbnailMetadata.fullRes?.sizeBytes})" else thumbnailMetadata.fullRes?.sizeBytes }
            val reportedMimeType =
                videoFlag.let { isVideo -> if (isVideo) "${thumbnailMetadata.thumbnail?.mimeType} (${thumbnailMetadata.fullRes?.mimeType})" else thumbnailMetadata.fullRes?.mimeType }
            // Without an original message id the prefix is empty, so metaText starts at
            // reportedSize.
            val originalMessageIdText =
                thumbnailMetadata.originalMessageId?.let { "originalMessageId=$it, " } ?: ""
            val metaText = "${originalMessageIdText}reportedSize=$reportedSize, reportedMimeType=$reportedMimeType"
            Logger.w("Failed to render with thumbnail ($videoFlag) metadata: $metaText, loaded: ${ml.debugMetadata}")
            viewModel.reportLoadResult(thumbnailMetadata.originalMessageId, ml.localPath, ml.isVideo, result.throwable)
        }
    }
}
