/*
 * Builds a chat category filter from the inbox mode and filter settings, loads every matching chat
 * in one query, and passes that list to the caller's action unless it is empty.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.chat.booper.search.viewmodel.ChatCategoryFilter
import app.inbox.InboxPreview
import timber.log.Timber

suspend fun runBulkActionOnCurrentFilter(
    currentInboxMode: InboxMode,
    currentSettings: InboxViewModel.InboxFilterSettings,
    viewModel: InboxViewModel,
    action: suspend (chats: List<InboxPreview>) -> Unit,
) {
    val targetFilter = ChatCategoryFilter.create(
        currentInboxMode,
        currentSettings.bridgeSpaceFilterSettings,
    )
    Timber.tag("InboxViewModel").d("Querying chats for bulk action on filter $targetFilter...")
    // Search text is passed only in search mode, and Int.MAX_VALUE as the limit asks for the whole
    // result set at once.
    val chats = viewModel.inboxQueryRepo.buildFilteredInbox(
        targetFilter,
        (currentInboxMode as? InboxMode.SearchInboxMode)?.queryText,
    ).oneshotMapped(limit = Int.MAX_VALUE)
    if (chats.isEmpty()) {
        Timber.tag("InboxViewModel").w("Tried to run bulk action on empty result set")
        return
    }
    Timber.tag("InboxViewModel").d("Running bulk action on ${chats.size} chats, filter $targetFilter")
    action(chats)
}
