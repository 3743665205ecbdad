/*
 * Sets isCreating back to false through an atomic update of a copy of the view model's state.
 */
package com.fenlavel.chat.booper.search.viewmodel

import kotlinx.coroutines.flow.update

internal fun InboxAuxiliarySearchViewModel.clearNewChatCreating() {
    mutableState.update { it.copy(isCreating = false) }
}
