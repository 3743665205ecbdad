/*
 * Puts the composer from the supplied getter into reply mode for a swiped message, after logging
 * the message's event id and id.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.messagecomposer.ComposerState
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import com.fenlavel.database.persistent.messages.Message2
import nb.a_2

private class StartReplyFromSwipe(
    private val message: Message2,
    private val getMessageComposerStateHolder: () -> MessageComposerStateHolder
) : Function0<Unit> {
    override fun invoke() {
        a_2.a.a("Enter reply mode from message swipe ${message.eventId} -> ${message.id}")
        val holder = getMessageComposerStateHolder()
        // The message id is used when present, and the event id is used when the id is null.
        val targetEvent = message.id ?: message.eventId
        holder.enterMode(
            message = message.roomId,
            threadRoot = message.eventId,
            targetEvent = targetEvent,
            targetEncryptedEvent = message.targetMessageId,
            editReply = holder.composerState.value.let {
                // This is true only when the composer already holds a reply to this same target
                // and that reply is not a non-reply thread. Any other composer state passes false.
                it is ComposerState.ReplyComposerState &&
                    it.replyEvent == targetEvent &&
                    !it.isNonReplyThread
            },
            targetUserId = message.actorUserId,
            recipientUserId = message.element?.elementId ?: "",
            isFromLeftSwipe = true
        )
    }
}
