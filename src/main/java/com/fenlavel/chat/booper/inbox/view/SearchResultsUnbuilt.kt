package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import collections.ImmutableList2
import com.fenlavel.compose.InboxUISettings
import com.fenlavel.compose.listitems.InboxFilter
import com.fenlavel.inbox.model.RemoteUser

// Moved unchanged from SearchResults.kt: nothing calls addUserSearchResults, and the row it draws
// (UserSearchItem) is in no file (UserInboxItem in InboxItemKt.kt is its readable form, itself
// out). Kept out of the build.

/** Adds user search results to the lazy list. */
internal fun LazyListScope.addUserSearchResults(
    users: ImmutableList2<RemoteUser>,
    inboxCategory: InboxFilter,
    settings: InboxUISettings,
    onClick: (RemoteUser) -> Unit,
    searchQuery: String,
) {
    // The key includes the query, so the same user gets a fresh item under a new query. Lazy-list
    // keys must be unique, so a user id repeated in one list would clash.
    items(
        items = users,
        key = { user -> "$searchQuery-${user.identifier}" },
        contentType = { "remote_user_search" },
    ) { user -> UserSearchItem(user, inboxCategory, settings, onClick) }
}

