/*
 * Per-item display flags for a conversation row; replyingTo and isBeingEdited have no default.
 */
package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

public data class ConversationItemDecoration(
    val replyingTo: Boolean,
    val lastAboveUnreadLine: Boolean = false,
    val highlightMessage: Boolean = false,
    val isBeingEdited: Boolean
)
