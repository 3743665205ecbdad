/*
 * Sets isLoading false in the view model's UI state and keeps every other field.
 */
package com.fenlavel.chat.booper.snc.viewmodel

import kotlinx.coroutines.flow.update

internal fun createGroupOnComplete(model: StartNewChatViewModel) {
    model._uiStateFlow.update {
        it.copy(
            isLoading = false,
        )
    }
}
