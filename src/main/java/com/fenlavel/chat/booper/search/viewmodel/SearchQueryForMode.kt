package com.fenlavel.chat.booper.search.viewmodel

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.inbox.BridgeSpaceFilterSettings

/**
 * Builds the media message search query for the current inbox mode.
 *
 * Only a global search mode while not in data saving mode yields a query with the
 * search text, sender filter and category filter; otherwise an empty query is returned.
 */
internal fun searchQueryForMode(
    modeAndSettings: Pair<InboxMode, BridgeSpaceFilterSettings>,
    isDataSaving: Boolean
): MediaMessageSearchQuery {
    // Only a global search outside data saving mode produces a real query; data saving suppresses
    // global media search entirely.
    val (mode, settings) = modeAndSettings
    return if (mode is InboxMode.SearchInboxMode && mode.isGlobal && !isDataSaving) {
        // Sender filter stays null unless the search mode is also an InboxMode.Filter.
        val senderFilter = (mode as? InboxMode.Filter)?.f
        val chatFilter = ChatCategoryFilter.Factory.create(mode, settings)
        MediaMessageSearchQuery(
            search = mode.query,
            senderFilter = senderFilter,
            chatFilter = chatFilter,
            ignoreSelf = true
        )
    } else {
        // The fallback uses an empty ChatCategoryFilter rather than null, so callers always get a
        // non-null category filter.
        MediaMessageSearchQuery(
            search = null,
            senderFilter = null,
            chatFilter = ChatCategoryFilter(),
            ignoreSelf = true
        )
    }
}
