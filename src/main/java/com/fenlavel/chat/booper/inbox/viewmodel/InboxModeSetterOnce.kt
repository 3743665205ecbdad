/*
 * Updates the items state mode in the same way as setInboxMode does.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import kotlinx.coroutines.flow.update

private fun HubViewModel.setInboxModeOnce(newMode: InboxMode) {
    itemsState.update { it.copy(mode = newMode) }
}
