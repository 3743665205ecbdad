/*
 * Puts the composer from the getter into reply mode when a thread is clicked. It targets the given
 * thread id and rendered id instead of the message's own ids.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import com.fenlavel.database.persistent.messages.Message2
import nb.a_2

private class StartReplyFromThread(
    private val message: Message2,
    private val getMessageComposerStateHolder: () -> MessageComposerStateHolder
) : Function2<String, String, Unit> {
    override fun invoke(threadId: String, renderedThreadId: String) {
        a_2.a.a("Enter reply mode from thread click ${message.eventId} -> $threadId")
        // Unlike the swipe path, editReply is always true and isFromLeftSwipe is false. A null
        // element gives an empty recipient id.
        getMessageComposerStateHolder().enterMode(
            message = message.roomId,
            threadRoot = message.eventId,
            targetEvent = threadId,
            targetEncryptedEvent = renderedThreadId,
            editReply = true,
            targetUserId = message.actorUserId,
            recipientUserId = message.element?.elementId ?: "",
            isFromLeftSwipe = false
        )
    }
}
