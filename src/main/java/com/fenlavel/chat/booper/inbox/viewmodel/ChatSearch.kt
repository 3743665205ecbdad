/*
 * Chooses between listing and searching chats using the settings repository, with every option
 * taken from the category filter.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import B4.ChatEntity
import com.fenlavel.chat.booper.search.viewmodel.ChatCategoryFilter

internal suspend fun HubViewModel.searchChats(
    query: String,
    filter: ChatCategoryFilter,
): List<ChatEntity> {
    val repo = settingsRepository
    val networks = filter.networks
    val accountId = filter.accountId
    val spaceId = filter.spaceId
    val includeLowPriority = filter.includeLowPriority
    val sort = filter.sort
    val pinnedFirst = filter.pinnedFirst
    val pinnedIds = filter.pinnedIds
    val networksAllowList = filter.networksAllowList
    // An empty query lists chats without any text match. Any other query runs a search.
    return if (query.isEmpty()) {
        repo.getChats(
            networks,
            accountId,
            spaceId,
            includeLowPriority,
            false,
            sort,
            pinnedFirst,
            pinnedIds,
            networksAllowList,
            false,
        )
    } else {
        // The last two flags come from the networks list. For example, ["", "x"] gives true and
        // true, ["x"] gives true and false, and an empty list gives false for both.
        repo.searchChats(
            sanitized(query),
            networks,
            accountId,
            spaceId,
            includeLowPriority,
            sort,
            pinnedFirst,
            pinnedIds,
            networksAllowList,
            networks.isNotEmpty(),
            networks.isNotEmpty() && networks.contains(""),
        )
    }
}
