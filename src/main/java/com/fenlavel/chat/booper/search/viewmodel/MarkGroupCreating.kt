/*
 * Sets isCreating in the view model's state, leaving all other fields unchanged.
 */
package com.fenlavel.chat.booper.search.viewmodel

import kotlinx.coroutines.flow.update

internal fun markGroupCreating(viewModel: InboxAuxiliarySearchViewModel) {
    viewModel.mutableState.update { current ->
        current.copy(isCreating = true)
    }
}
