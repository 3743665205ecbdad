/*
 * Clears group-creation state: empties the contact selection, drops the network and filter, hides
 * the name dialog and disables finishing, keeping all other fields.
 */
package com.fenlavel.chat.booper.search.viewmodel

import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.update

internal fun resetGroupChatState(viewModel: InboxAuxiliarySearchViewModel) {
    viewModel.mutableState.update { current ->
        current.copy(
            selectedContacts = persistentListOf(),
            isCreating = false,
            canFinishCreateGroup = false,
            implicitlySelectedNetwork = null,
            groupContactFilter = null,
            showGroupNameDialog = false
        )
    }
}
