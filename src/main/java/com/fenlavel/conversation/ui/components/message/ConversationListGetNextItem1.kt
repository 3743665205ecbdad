/*
 * Predicate over conversation items that returns true for every item, so any filter or check using
 * it accepts all.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem

object ConversationListGetNextItem1 : (ConversationItem) -> Boolean {
    override fun invoke(conversationItem: ConversationItem): Boolean = true
}
