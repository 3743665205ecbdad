/*
 * Sets isLoading false and records the given throwable as error in the view model's UI state.
 */
package com.fenlavel.chat.booper.snc.viewmodel

import kotlinx.coroutines.flow.update

internal fun createGroupOnError(model: StartNewChatViewModel, e: Throwable) {
    model._uiStateFlow.update {
        it.copy(
            isLoading = false,
            error = e,
        )
    }
}
