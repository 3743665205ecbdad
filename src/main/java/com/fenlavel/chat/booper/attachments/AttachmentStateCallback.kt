/*
 * Wraps one view model as a (MediaState) -> Unit, so each media state a loader reports goes into
 * its attachment state.
 */
package com.fenlavel.chat.booper.attachments

import com.fenlavel.conversation.model.MediaState

/**
 * Calls the current [BooperAttachmentViewModel].setAttachmentState with the [MediaState].
 */
internal class AttachmentStateCallback(
    private val receiver: BooperAttachmentViewModel,
) : Function1<MediaState, Unit> {
    override fun invoke(p1: MediaState) {
        receiver.setAttachmentState(p1)
    }
}
