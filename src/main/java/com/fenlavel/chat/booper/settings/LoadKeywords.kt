/*
 * Reads the saved keywords from the data store and publishes them to state in sorted order.
 */
package com.fenlavel.chat.booper.settings

import kotlinx.coroutines.flow.update

internal suspend fun NotificationKeywordsViewModel.loadKeywords() {
    _keywordsState.update {
        it.copy(keywords = dataStore.loadNotificationKeywords().toList().sorted())
    }
}
