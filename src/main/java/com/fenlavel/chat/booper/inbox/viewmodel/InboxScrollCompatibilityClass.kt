/*
 * Bundles pinned chats, snc, search and both type filters into one value compared by equality.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

data class InboxScrollCompatibilityClass(
    val pinnedChats: Boolean,
    val snc: Boolean,
    val search: String?,
    val primaryTypeFilter: InboxMode.ListFilterItem,
    val secondaryTypeFilter: InboxMode.ConversationListFilter?
)
