/*
 * Converts MediaMessage rows into one SearchResults.Items with an empty networks list. It calls
 * impl.toMediaAttachment on each row with the current search mode and keeps the input order.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.database.persistent.messages.MediaMessage
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import searchmodel.SearchResults

internal class MediaResultMapper(
    private val impl: SearchViewModelImpl,
    private val mode: InboxMode,
) : (List<MediaMessage>) -> SearchResults {
    override fun invoke(items: List<MediaMessage>): SearchResults {
        val results = items.map { message ->
            val searchMode = mode as InboxMode.SearchMode
            impl.toMediaAttachment(message, searchMode)
        }.toImmutableList()

        return SearchResults.Items(
            networks = persistentListOf(),
            data = results,
        )
    }
}
