/*
 * Writes a computed share-sheet state into the holder's mutable UI state. Only the four list
 * fields are copied, so any other fields of the current state are kept, and update applies the
 * change atomically.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import kotlinx.coroutines.flow.update

class ShareSheetStateUpdater(
    private val stateHolder: ShareSheetStateHolder,
) {
    suspend operator fun invoke(
        shareSheetState: ShareSheetState,
    ) {
        stateHolder.uiStateMutable.update {
            it.copy(
                selectedChats = shareSheetState.selectedChats,
                frequentlyContacted = shareSheetState.frequentlyContacted,
                recentChats = shareSheetState.recentChats,
                searchedContacts = shareSheetState.searchedContacts,
            )
        }
    }
}
