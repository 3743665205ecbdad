/*
 * Bundles one filter's one-shot list query, its PagingSource factory and its mapping from rows to
 * InboxPreview.
 */
package com.fenlavel.inbox

import androidx.paging.PagingSource
import app.inbox.InboxPreview

data class InboxPagingQueryDefinition<T : Any>(
    val oneshot: suspend (limit: Int) -> List<T>,
    val pagingQuery: () -> PagingSource<Int, T>,
    val transform: (T) -> InboxPreview,
) {
    suspend fun oneshotMapped(limit: Int) =
        oneshot(limit).map { transform(it) }
}
