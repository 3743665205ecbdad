/*
 * Builds the thread details for a conversation row lazily. The returned lambda finds nearby
 * messages with peekMessage and passes them to buildThreadInfo, and it yields null when the needed
 * message or thread summary is missing.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem.FullMessageItem
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem.MessageItem
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ThreadInfo
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.buildThreadInfo
import com.fenlavel.database.persistent.messages.Message

internal fun previousThreadInfo(
    rawListItem: ConversationItem,
    nextMessageItem: MessageItem?,
    index: Int,
    peek: (Int) -> ConversationItem?,
    previousMessageItem: MessageItem?
): () -> ThreadInfo? {
    return {
        // The row's own item is used when it is a MessageItem; otherwise nextMessageItem stands
        // in.
        val currentMessage: MessageItem? = (rawListItem as? MessageItem) ?: nextMessageItem
        // This is the second message item at a higher index than index, with dividers skipped; the
        // search runs only when the lambda is invoked.
        val previousMessage: MessageItem? = peekMessage(index, 2, peek).first
        val latestMessage: Message? = previousMessageItem?.message
        // A result also needs nextMessageItem to be a FullMessageItem with a non-null
        // threadSummary; otherwise the result is null.
        if (latestMessage != null) {
            ((nextMessageItem as? FullMessageItem)?.threadSummary)?.let { threadSummary ->
                buildThreadInfo(
                    threadSummary,
                    latestMessage,
                    previousMessage?.message,
                    currentMessage?.message
                )
            }
        } else null
    }
}
