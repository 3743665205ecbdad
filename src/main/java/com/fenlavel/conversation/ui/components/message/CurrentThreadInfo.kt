/*
 * Builds the thread info for one conversation list item on demand, as a no-argument function. The
 * neighbouring message items supply the previous and next messages, and either of them may be
 * null.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ThreadInfo
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ThreadInfoFactory

private class CurrentThreadInfo(
    private val rawListItem: ConversationItem,
    private val previousMessageItem: ConversationItem.MessageItem?,
    private val nextMessageItem: ConversationItem.MessageItem?
) : Function0<ThreadInfo?> {
    override fun invoke(): ThreadInfo? {
        // Only full message items carry a thread, so any other item kind, or a null thread, yields
        // null.
        val messageItem = rawListItem as? ConversationItem.FullMessageItem ?: return null
        val thread = messageItem.thread ?: return null
        return ThreadInfoFactory.create(
            thread = thread,
            currentMessage = messageItem.message,
            previousMessage = previousMessageItem?.message,
            nextMessage = nextMessageItem?.message
        )
    }
}
