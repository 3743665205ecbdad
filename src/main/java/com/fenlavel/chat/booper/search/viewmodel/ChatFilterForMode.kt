package com.fenlavel.chat.booper.search.viewmodel

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.inbox.BridgeSpaceFilterSettings

/**
 * Extracts chat filter parameters from the current inbox mode.
 *
 * For sender-filtered search modes, derives the search text and category filter
 * (network, space, response state) from the mode. Returns nulls for non-sender modes.
 *
 * @param pair InboxMode and BridgeSpaceFilterSettings
 * @return Pair of (searchText, filter) — both null if no sender search is active
 */
internal fun chatFilterForMode(pair: Pair<InboxMode, BridgeSpaceFilterSettings>) : Pair<String?, ChatCategoryFilter?>{
    val (mode, settings) = pair
    var search: String? = null
    var filter: ChatCategoryFilter? = null
    // Global mode alone is not enough here; only sender searches produce a filter.
    if (
            mode is InboxMode.SearchInboxMode &&
            mode.isSearchEnabled &&
            mode.isFromSender
    ) {
        // Search and filter are set together, so both are null or both non-null; a blank query
        // yields (null, null).
        if (mode.query.isNotBlank()) {
            search = mode.query
            filter = ChatCategoryFilter.Factory.create(mode, settings)
        }
    }
    return Pair(search, filter)
}
