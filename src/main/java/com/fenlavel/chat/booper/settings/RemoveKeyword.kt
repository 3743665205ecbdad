/*
 * Removes the first matching keyword, saves the rest as a set, then publishes them. A keyword that
 * is not in the list still causes a save.
 */
package com.fenlavel.chat.booper.settings

import kotlinx.coroutines.flow.update

internal suspend fun NotificationKeywordsViewModel.removeKeyword(keyword: String) {
    val currentKeywords = _keywordsState.value.keywords.toMutableList()
    currentKeywords.remove(keyword)
    dataStore.saveNotificationKeywords(currentKeywords.toSet())
    _keywordsState.update {
        it.copy(keywords = (currentKeywords))
    }
}
