/*
 * Logs a failed group creation and updates the view model's state, clearing isCreating and either
 * opening the group-name dialog or recording an error.
 */
package com.fenlavel.chat.booper.search.viewmodel

import com.fenlavel.chat.booper.bridges.api.GroupNameRequiredException
import kotlinx.coroutines.flow.update
import logging.Logger2

internal fun onGroupCreationError(
    e: Throwable?,
    name: String?,
    viewModel: InboxAuxiliarySearchViewModel
) = run {
    Logger2.tag("SearchViewModel")
    Logger2.e(e, "Group creation error callback triggered")

    // Only an attempt made without a name opens the dialog; a failure that already carried a name
    // is shown as an error.
    if (e is GroupNameRequiredException && name == null) {
        viewModel.mutableState.update { current ->
            current.copy(
                isCreating = false,
                lastError = null,
                showGroupNameDialog = true,
                groupNameMinLength = e.minLength,
                groupNameMaxLength = e.maxLength
            )
        }
    } else {
        val errorMsg = e?.message ?: (e?.toString() ?: "Unknown error")
        viewModel.mutableState.update { current ->
            current.copy(
                isCreating = false,
                lastError = errorMsg
            )
        }
    }
}
