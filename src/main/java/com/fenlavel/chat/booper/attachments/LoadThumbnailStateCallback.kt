/*
 * Wraps one view model as a (MediaState) -> Unit that passes each thumbnail state on unchanged, as
 * ThumbnailStateCallback does.
 */
package com.fenlavel.chat.booper.attachments

import com.fenlavel.conversation.model.MediaState

/**
 * Forwards a thumbnail [MediaState] to [BooperAttachmentViewModel].setThumbnailState.
 */
internal class LoadThumbnailStateCallback(
    private val receiver: BooperAttachmentViewModel,
) : Function1<MediaState, Unit> {
    override fun invoke(p1: MediaState) {
        receiver.setThumbnailState(p1)
    }
}
