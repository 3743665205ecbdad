package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem

/**
 * Access peek() via a delta offset from the reference index.
 */
internal class ReversedItemLookup(
    private val peek: (Int) -> ConversationItem?,
    private val index: Int,
) : (Int) -> ConversationItem? {
    override fun invoke(p1: Int): ConversationItem? {
        // The lookup counts backwards from the index: with index 10, a delta of 3 reads peek(7).
        return peek(index - p1)
    }
}
