/*
 * Returns a suspend block that builds a Loaded thumbnail state for a locally generated thumbnail
 * from mediaState, passing false where the other builder passes isDiscouraged().
 */
package com.fenlavel.chat.booper.attachments

import com.fenlavel.conversation.model.MediaLoadState
import kotlinx.coroutines.CoroutineScope

private fun BooperAttachmentViewModel.LoadThumbnail(localGeneratedThumbnail: String): suspend CoroutineScope.() -> MediaLoadState.Loaded {
    return {
        val loadedState = newLoadedState(
            mediaState,
            localGeneratedThumbnail,
            true,
            false,
            null
        )
        loadedState
    }
}
