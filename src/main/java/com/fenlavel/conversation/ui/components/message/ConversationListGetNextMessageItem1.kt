/*
 * Predicate over message items that returns true for every message item, so filtering with it
 * keeps each one unchanged.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem

object ConversationListGetNextMessageItem1 :
    (ConversationItem.MessageItem) -> Boolean {
    override fun invoke(messageItem: ConversationItem.MessageItem): Boolean = true
}
