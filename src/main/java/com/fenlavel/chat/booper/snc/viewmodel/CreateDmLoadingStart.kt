/*
 * Sets isLoading true in the UI state; this is createDmBlock's loading-start callback.
 */
package com.fenlavel.chat.booper.snc.viewmodel

import kotlinx.coroutines.flow.update

internal fun createDmLoadingStart(model: StartNewChatViewModel) {
    model._uiStateFlow.update { it.copy(isLoading = true) }
}
