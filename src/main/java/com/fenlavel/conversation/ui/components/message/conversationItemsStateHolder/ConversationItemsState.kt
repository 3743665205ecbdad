package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

/**
 * What the conversation list shows: nothing loaded yet, or a loaded page of the timeline's items
 * (newest first), the index of the item the list opens at (null at the end of the chat), how many
 * older messages the page holds (fulfilled) and how many were asked for (requested). A page short
 * of what was asked for means the stored timeline has no older messages.
 */
sealed class ConversationItemsState {
    data object EmptyMessages : ConversationItemsState()

    data class Loaded(
        val items: List<ConversationItem>,
        val targetIndex: Int?,
        val fulfilled: Int,
        val requested: Long,
    ) : ConversationItemsState()
}
