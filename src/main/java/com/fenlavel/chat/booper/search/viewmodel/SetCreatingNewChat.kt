/*
 * Marks that a new chat is being created by setting isCreating to true in state.
 */
package com.fenlavel.chat.booper.search.viewmodel

import kotlinx.coroutines.flow.update

internal fun InboxAuxiliarySearchViewModel.setCreatingNewChat() {
    mutableState.update { it.copy(isCreating = true) }
}
