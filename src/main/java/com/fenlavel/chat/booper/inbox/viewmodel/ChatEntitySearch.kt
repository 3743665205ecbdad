/*
 * Looks up chat entities by query via the view model's repository.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import chats.ChatEntity

internal suspend fun searchChatEntities(vm: HubViewModel, query: String): List<ChatEntity> {
	val pager = vm.settingsRepository
	// Empty query loads all entities.
	if (query.isEmpty()) return pager.loadAllEntities()
	val sanitizedQuery = sanitized(query)
	return pager.searchEntities(sanitizedQuery)
}
