/*
 * Converts loaded LinkMessage rows into one SearchResults.Items with an empty networks list. Each
 * row goes through impl's toLinkAttachment extension under the current search mode, and the input
 * order is kept.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.database.persistent.messages.LinkMessage
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import searchmodel.SearchResults

internal class LinkResultMapper(
    private val impl: SearchViewModelImpl,
    private val mode: InboxMode,
) : (List<LinkMessage>) -> SearchResults {
    override fun invoke(items: List<LinkMessage>): SearchResults {
        val results = items.map { message ->
            val searchMode = mode as InboxMode.SearchMode
            with(impl) {
                message.toLinkAttachment(searchMode)
            }
        }.toImmutableList()

        return SearchResults.Items(
            networks = persistentListOf(),
            data = results,
        )
    }
}
