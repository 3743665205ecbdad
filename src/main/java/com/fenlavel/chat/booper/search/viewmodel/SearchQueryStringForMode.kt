package com.fenlavel.chat.booper.search.viewmodel

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode

/**
 * Extracts the raw search query string from the current inbox mode.
 *
 * Returns the query only for `SearchInboxMode`; null otherwise.
 *
 * @param mode The current inbox mode
 * @return The search query string, or null if not in a search mode
 */
internal fun searchQueryStringForMode(mode: InboxMode) = when (mode){
    is InboxMode.SearchInboxMode -> mode.queryText
    else -> null
}
