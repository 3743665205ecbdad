/*
 * Records a successful thumbnail load. It first builds a diagnostic string that compares the
 * painter's intrinsic size with the expected ratio. Then, unless the size is pinned, it stores the
 * loaded painter on the view model, keyed by the original message id.
 */
package com.fenlavel.conversation.ui.components.content.util

import androidx.compose.ui.unit.Dp
import coil3.compose.SubcomposeAsyncImageScope
import com.fenlavel.chat.booper.attachments.ThumbnailMetadata
import com.fenlavel.conversation.model.AttachmentViewModel

internal fun logThumbnailLoadSuccess(
    state: MediaState,
    expectedRatio: Float?,
    minImageWidth: Dp,
    debugId: String?,
    minImageHeight: Dp,
    maxImageHeight: Dp,
    maxWidth: Dp,
    viewModel: AttachmentViewModel,
    thumbnailMetadata: ThumbnailMetadata,
    success: SubcomposeAsyncImageScope,
) {
    val logger = qs.a.a
    logger.m("ThumbnailContent")
    logger.a("Thumbnail ratio load success -> ${success.painter.intrinsicSize} vs $expectedRatio, maxWidth $maxWidth, id $debugId")

    // The loaded painter is only stored when the image size is not pinned in both dimensions.
    if (minImageHeight != maxImageHeight || minImageWidth != maxWidth) {
        // Precondition: state must be MediaState.Success, or this cast throws ClassCastException.
        viewModel.setLoadedPainter(
            roomEventId = thumbnailMetadata.originalMessageId,
            painterResult = (state as MediaState.Success).painterResult,
            size = expectedRatio,
        )
    }
}
