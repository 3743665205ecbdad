/*
 * Builds a suspend block that, when run, produces a Loaded state for the uri through
 * newLoadedState, calling isDiscouraged at that time rather than when the block is built.
 */
package com.fenlavel.chat.booper.attachments

import com.fenlavel.conversation.model.MediaLoadState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.CoroutineScope

private fun BooperAttachmentViewModel.LoadAttachmentOrThumbnailState(
    mediaStateFlow: StateFlow<MediaLoadState>,
    uri: String,
    isThumbnail: Boolean,
    isDiscouraged: () -> Boolean
): suspend CoroutineScope.() -> MediaLoadState.Loaded {
    return {
        val loadedState = newLoadedState(
            mediaStateFlow,
            uri,
            isThumbnail,
            isDiscouraged(),
            null
        )
        loadedState
    }
}
