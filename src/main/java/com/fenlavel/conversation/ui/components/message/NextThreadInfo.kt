/*
 * Computes thread info on demand for the message item after the current list item, using peek to
 * look back through the list. The current item, or else the previous message item, supplies the
 * previous message. A backward scan supplies the other neighbour.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ThreadInfo
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ThreadInfoFactory

private class NextThreadInfo(
    private val rawListItem: ConversationItem,
    private val previousMessageItem: ConversationItem.MessageItem?,
    private val index: Int,
    private val peek: (index: Int) -> ConversationItem?,
    private val nextMessageItem: ConversationItem.MessageItem?
) : Function0<ThreadInfo?> {
    override fun invoke(): ThreadInfo? {
        // When the raw item is not a message, the previous message item is used instead, and it
        // may itself be null.
        val threadRoot = if (rawListItem is ConversationItem.MessageItem) rawListItem else previousMessageItem

        // Walk backwards from index to the second message item, skipping hidden items.
        var peekIndex = index
        var remaining = 2
        var attempts = 0
        var peekMessage: ConversationItem? = null
        while (true) {
            // Example: with index 5, a message at peek(4) leaves one remaining, a divider at 3 is
            // skipped, and a message at 2 ends the scan with that item. A null peek ends the scan
            // with nothing found.
            peekIndex -= 1
            val item = peek(peekIndex) ?: break
            if (item is ConversationItem.MessageItem && item !is ConversationItem.DividerItem) {
                if (--remaining == 0) {
                    peekMessage = item
                    break
                }
            }
            // Caps the scan so the counter cannot overflow if peek never returns null.
            if (attempts == Int.MAX_VALUE) break
            attempts++
        }

        val peekThreadRoot = peekMessage as? ConversationItem.MessageItem

        // The scan has already run by this point even if these checks return null. The next item
        // must be a full message item with a message and a thread.
        val nextMessageItem = nextMessageItem ?: return null
        val nextMessage = nextMessageItem.message ?: return null
        val messageItem = nextMessageItem as? ConversationItem.FullMessageItem ?: return null
        val thread = messageItem.thread ?: return null

        return ThreadInfoFactory.create(
            thread = thread,
            currentMessage = nextMessage,
            previousMessage = threadRoot?.message,
            nextMessage = peekThreadRoot?.message
        )
    }
}
