package com.fenlavel.chat.booper.inbox.viewmodel

import kotlinx.coroutines.flow.update

/**
 * update retries the copy on concurrent writes, keeping other count fields.
 */
internal fun InboxViewModel.setProcessedMode(processedMode: InboxMode) {
    countFlow.update {
        it.copy(processedFilteredInboxMode = processedMode)
    }
}
