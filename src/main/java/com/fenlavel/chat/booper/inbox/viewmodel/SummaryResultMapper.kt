/*
 * Builds one SearchResult per MessageSummary, tags every one as AttachmentType.Location, and wraps
 * them in a SearchResults.Items whose networks list is empty.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import androidx.compose.foundation.layout.N_2
import com.fenlavel.compose.search.model.AttachmentType
import com.fenlavel.database.persistent.messages.MessageSummary
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import searchmodel.SearchResult
import searchmodel.SearchResults

internal class SummaryResultMapper(
    private val impl: SearchViewModelImpl,
    private val mode: InboxMode,
) : (List<MessageSummary>) -> SearchResults {
    override fun invoke(items: List<MessageSummary>): SearchResults {
        val results = items.map { summary ->
            val searchMode = mode as InboxMode.SearchMode
            // The arguments are positional, so their order must match SearchResult's constructor.
            // geoUri sits between the two null slots, network passes through N_2.t, and every
            // result carries the same searchMode.query().
            SearchResult(
                AttachmentType.Location,
                summary.contentDescription,
                summary.roomName,
                summary.body,
                summary.isUnread,
                searchMode.query(),
                summary.timestamp,
                N_2.t(summary.network),
                summary.senderName,
                summary.senderId,
                summary.roomId,
                null,
                summary.geoUri,
                null,
            )
        }.toImmutableList()

        return SearchResults.Items(
            networks = persistentListOf(),
            data = results,
        )
    }
}
