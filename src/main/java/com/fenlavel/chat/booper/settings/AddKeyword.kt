/*
 * Appends a keyword only if it is absent, saves the list as a set, then publishes the list to
 * state.
 */
package com.fenlavel.chat.booper.settings

import kotlinx.coroutines.flow.update

internal suspend fun NotificationKeywordsViewModel.addKeyword(keyword: String) {
    val currentKeywords = _keywordsState.value.keywords.toMutableList()
    if (keyword !in currentKeywords) currentKeywords.add(keyword)
    // If saving throws, the state update below never runs.
    dataStore.saveNotificationKeywords(currentKeywords.toSet())
    _keywordsState.update { it.copy(keywords = (currentKeywords)) }
}
