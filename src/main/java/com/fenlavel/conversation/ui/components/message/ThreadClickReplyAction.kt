/*
 * Enters reply mode when a thread is clicked, taking both thread IDs from the click instead of
 * from the message.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import com.fenlavel.database.persistent.messages.Message
import logging.Logging

internal class ThreadClickReplyAction(
    private val message: Message,
    private val getMessageComposerStateHolder: () -> MessageComposerStateHolder,
) : (String, String) -> Unit {
    override fun invoke(threadId: String, renderedThreadId: String) {
        Logging.log("Enter reply mode from thread click ${message.eventId} -> $threadId")
        val holder = getMessageComposerStateHolder()
        // Unlike the swipe path, this passes renderedThreadId where that path passes the message
        // text. It also passes true for the encrypted flag without checking the composer, and
        // false as the last argument.
        holder.enterReplyMode(
            message.roomId,
            message.eventId,
            threadId,
            renderedThreadId,
            true,
            message.senderId,
            message.sender?.name ?: "",
            false,
        )
    }
}
