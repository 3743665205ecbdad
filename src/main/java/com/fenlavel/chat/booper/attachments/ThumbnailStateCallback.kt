/*
 * Wraps one view model as a (MediaState) -> Unit; loadThumbnailCoroutine hands it to loadMedia to
 * receive thumbnail state updates.
 */
package com.fenlavel.chat.booper.attachments

import com.fenlavel.conversation.model.MediaState

/**
 * Calls the current [BooperAttachmentViewModel].setThumbnailState with the [MediaState].
 */
internal class ThumbnailStateCallback(
    private val receiver: BooperAttachmentViewModel,
) : Function1<MediaState, Unit> {
    override fun invoke(p1: MediaState) {
        receiver.setThumbnailState(p1)
    }
}
