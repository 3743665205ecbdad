/*
 * List entries are either an unread marker for a message and offset, or end-of-chat.
 */
package com.fenlavel.conversation.ui

sealed interface ConversationItem {
    data class UnreadMarker(val messageId: String, val offset: Int) : ConversationItem
    data object EndOfChat : ConversationItem
}
