/*
 * Replaces only the pinnedChats field of state, leaving the other fields as they were.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import app.inbox.InboxPreview
import kotlinx.coroutines.flow.update

private fun InboxViewModel.updateChatState(list: kotlinx.collections.immutable.ImmutableList<InboxPreview>) {
    state.update { it.copy(pinnedChats = list) }
}
