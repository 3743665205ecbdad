/*
 * Converts loaded FileMessage rows into one SearchResults.Items with an empty networks list. Each
 * row goes through impl's toFileAttachment extension under the current search mode, and the input
 * order is kept.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.database.persistent.messages.FileMessage
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import searchmodel.SearchResults

internal class FileResultMapper(
    private val impl: SearchViewModelImpl,
    private val mode: InboxMode,
) : (List<FileMessage>) -> SearchResults {
    override fun invoke(items: List<FileMessage>): SearchResults {
        val results = items.map { message ->
            val searchMode = mode as InboxMode.SearchMode
            with(impl) {
                message.toFileAttachment(searchMode)
            }
        }.toImmutableList()

        return SearchResults.Items(
            networks = persistentListOf(),
            data = results,
        )
    }
}
