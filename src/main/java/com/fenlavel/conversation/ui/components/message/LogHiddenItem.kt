/*
 * Records a hidden list item's message event id and sync order, with its list position, under a
 * fixed tag.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.syncOrder
import nb.a_2

private fun logHiddenItem(conversationItem: ConversationItem, index: Int) {
    val logger = a_2.a
    logger.m("PagingConvoHidden")
    // This is a hard cast, so any item other than a divider throws ClassCastException.
    val dividerItem = conversationItem as ConversationItem.DividerItem
    logger.a("Rendering hidden item ${dividerItem.message.eventId}/${dividerItem.message.syncOrder} at $index")
}
