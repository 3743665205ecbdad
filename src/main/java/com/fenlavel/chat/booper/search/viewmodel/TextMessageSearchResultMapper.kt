/*
 * Wraps one text-like search result with its query, mode and start instant, so each emission can
 * be tied to the search that produced it.
 */
package com.fenlavel.chat.booper.search.viewmodel

import java.time.Instant
import app.search.attachments.TextMessageLikeSearchResult
import search.SearchResultItem
import app.search.attachments.TextMessageLikeSearchResultMeta

internal fun textMessageSearchMeta(
    query: String?,
    mode: TextMessageLikeSearchQuery.Mode,
    started: Instant,
    result: TextMessageLikeSearchResult<SearchResultItem>,
) = TextMessageLikeSearchResultMeta(
    result = result,
    query = query,
    mode = mode,
    startedAt = started,
)
