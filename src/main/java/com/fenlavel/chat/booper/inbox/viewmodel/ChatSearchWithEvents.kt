/*
 * Searches chats with their latest event via the view model's repository.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import chats.ChatWithLatestEvent
import com.fenlavel.util.TextSanitizer

internal suspend fun searchChatsWithEvents(vm: HubViewModel, query: String): List<ChatWithLatestEvent> {
	val pager = vm.settingsRepository
	if (query.isEmpty()) return pager.loadAllWithEvents()
	val sanitizedQuery = sanitized(query)
	// Built from the raw query, not the sanitized one; both forms reach the search.
	val normalized = TextSanitizer.normalize(query, true, true, false)
	return pager.searchChatsWithEvents(sanitizedQuery, normalized)
}
