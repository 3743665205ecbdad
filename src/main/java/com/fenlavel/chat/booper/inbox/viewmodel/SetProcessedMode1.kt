/*
 * Sets processedFilteredInboxMode through state.update, which copies the latest state and keeps
 * its other fields.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import kotlinx.coroutines.flow.update

internal fun InboxViewModel.setProcessedMode(processedMode: InboxMode) {
    state.update {
        it.copy(processedFilteredInboxMode = processedMode)
    }
}
