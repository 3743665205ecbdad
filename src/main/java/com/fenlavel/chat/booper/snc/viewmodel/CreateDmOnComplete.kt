/*
 * Sets isLoading false in the UI state and leaves the other fields unchanged; this is
 * createDmBlock's completion callback.
 */
package com.fenlavel.chat.booper.snc.viewmodel

import kotlinx.coroutines.flow.update

internal fun createDmOnComplete(model: StartNewChatViewModel) {
    model._uiStateFlow.update {
        it.copy(
            isLoading = false,
        )
    }
}
