package com.fenlavel.chat.booper.search.viewmodel

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode

/**
 * Derives a sender search query from the current inbox mode.
 *
 * Sender search is active when search is enabled in a search mode that searches
 * by sender or globally, and the query is not blank.
 *
 * @param mode The current inbox mode
 * @return A SenderSearchQuery with the search text and ignoreSelf set
 */
internal fun senderSearchQueryForMode(mode: InboxMode) : SenderSearchQuery {
    var search: String? = null
    // Global mode also enables sender search here, unlike chatFilterForMode, which requires
    // isFromSender.
    if (
            mode is InboxMode.SearchInboxMode &&
            mode.isSearchEnabled &&
            (mode.isFromSender || mode.isGlobal)
    ) {
        // A blank or whitespace-only query leaves search null, the same as no search.
        if (mode.query.isNotBlank()){
            search = mode.query
        }
    }
    return SenderSearchQuery(search, true)
}
