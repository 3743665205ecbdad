/*
 * Callback for a chosen time: it passes the time to the state holder's j, then sets the shared
 * jump-to-date menu state to null.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.MutableState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsStateHolder

internal class JumpToDateSelected(
    private val conversationItemsStateHolder: ConversationItemsStateHolder,
    private val jumpToDateMenu: MutableState<JumpToDateMenu?>
) : (Long) -> Unit {
    override fun invoke(time: Long) {
        conversationItemsStateHolder.j(time)
        // This runs after j, so the menu state is cleared only once the time has been handed over.
        jumpToDateMenu.value = null
    }
}
