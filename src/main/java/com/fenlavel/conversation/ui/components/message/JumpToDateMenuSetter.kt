package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.MutableState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem

/**
 * Opens the jump-to-date menu at the date of the given item.
 */
internal class JumpToDateMenuSetter(
    private val conversationItem: ConversationItem,
    private val jumpToDateMenuDelegate: MutableState<JumpToDateMenu?>,
) : () -> Unit {
    /**
     * The cast is checked only when this runs, not at construction. Any item other than a date
     * item throws a ClassCastException here.
     */
    override fun invoke() {
        // The item is expected to be a date item; its timestamp is what the menu opens at.
        val dateTimestamp = (conversationItem as ConversationItem.DateItem).timestamp
        jumpToDateMenuDelegate.value = JumpToDateMenu(dateTimestamp)
    }
}
