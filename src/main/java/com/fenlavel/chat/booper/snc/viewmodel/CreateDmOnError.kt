/*
 * Clears isLoading and stores the thrown error in the UI state; this is createDmBlock's error
 * callback.
 */
package com.fenlavel.chat.booper.snc.viewmodel

import kotlinx.coroutines.flow.update

internal fun createDmOnError(model: StartNewChatViewModel, e: Throwable) {
    model._uiStateFlow.update {
        it.copy(
            isLoading = false,
            error = e,
        )
    }
}
