/*
 * Ends chat creation and records an error message in state.
 */
package com.fenlavel.chat.booper.search.viewmodel

import kotlinx.coroutines.flow.update

internal fun InboxAuxiliarySearchViewModel.showNewChatError(e: Throwable?) {
    // Uses the message if present, falls back to toString, and uses fixed text when e is null.
    val msg = e?.message ?: e?.toString() ?: "Unknown error"
    mutableState.update { it.copy(isCreating = false, lastError = msg) }
}
