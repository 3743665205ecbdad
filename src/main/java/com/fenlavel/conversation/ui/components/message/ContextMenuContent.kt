/*
 * Renders one member menu entry per contact in the receipts state, in reverse list order, and
 * passes the chosen contact's timestamp to onSelect.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.Receipts

@Composable
fun ColumnScope.ContextMenuContent(
    itemsState: Receipts,
    onSelect: ((Long?) -> Unit),
) {

    // Each participant's state is collected inside the loop, so a change to any one of them
    // recomposes the whole list.
    itemsState.contacts.reversed().forEach { contact ->
        val member = contact.participant.state.collectAsState().value
        MemberListContextMenu(
            contactState = member,
            openContactInfo = { onSelect(contact.timestamp) },
            timestamp = contact.timestamp
        )
    }
}
