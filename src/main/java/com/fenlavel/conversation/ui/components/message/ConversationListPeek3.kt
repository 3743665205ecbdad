/*
 * Peek function from an index to a conversation item that returns null for every index it is
 * given.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem

private object ConversationListPeek3 : (Int) -> ConversationItem? {
    override fun invoke(int: Int): ConversationItem? = null
}
