/*
 * Builds the callback used when a search result is picked. It asks the search view model to open
 * the chat at that message and, on success, reports the resulting destination together with the
 * caller's list position.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.MutableState
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.search.viewmodel.InboxAuxiliarySearchViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination

internal fun InboxSearchHandler(
    searchViewModel: InboxAuxiliarySearchViewModel,
    inboxModeState: MutableState<InboxMode>,
    sharedViewModel: SharedViewModel,
    onScrollPositionChanged: (ConversationDestination, ListPosition) -> Unit
): (
    roomId: String,
    eventId: String,
    listPosition: ListPosition
) -> Unit = { roomId, eventId, listPosition ->
    searchViewModel.openChatAtMessage(
        roomId,
        eventId,
        onSuccess = { destination ->
            onScrollPositionChanged(destination, listPosition)
        }
    )

    if (inboxModeState.value is InboxMode.SearchInboxMode)
        sharedViewModel.clearConversationViewModels()
}
