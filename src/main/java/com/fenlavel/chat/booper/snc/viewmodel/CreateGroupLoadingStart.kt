/*
 * Sets isLoading true in the view model's UI state and changes no other field.
 */
package com.fenlavel.chat.booper.snc.viewmodel

import kotlinx.coroutines.flow.update

internal fun createGroupLoadingStart(model: StartNewChatViewModel) {
    model._uiStateFlow.update {
        it.copy(
            isLoading = true,
        )
    }
}
