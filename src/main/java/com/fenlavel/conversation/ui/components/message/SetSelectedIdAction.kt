/*
 * Click action that stores a date pill's timestamp, wrapped in Comparable, as the selected value.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.MutableState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem

class SetSelectedIdAction(
    val stateHolder: ConversationItem,
    val selectedMessageState: MutableState<Comparable?>
) : () -> Unit {
    override fun invoke() {
        // The cast requires a DatePill, and any other ConversationItem throws ClassCastException
        // here.
        val dateSelect = (stateHolder as ConversationItem.DatePill).timestamp
        selectedMessageState.value = Comparable(dateSelect)
    }
}
