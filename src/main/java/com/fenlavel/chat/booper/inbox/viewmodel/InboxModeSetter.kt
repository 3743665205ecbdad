/*
 * Replaces only the mode in the items state, keeping the other fields unchanged.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import kotlinx.coroutines.flow.update

private fun HubViewModel.setInboxMode(newMode: InboxMode) {
    itemsState.update { it.copy(mode = newMode) }
}
