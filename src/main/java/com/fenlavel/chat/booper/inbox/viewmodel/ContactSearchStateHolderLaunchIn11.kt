/*
 * Logs the collected results with their query and start time, then writes the contacts and query
 * into the holder's state in one update, so the two always change together.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.inbox.model.ContactSearchResult
import com.fenlavel.perf.logSearchCollect
import java.time.Instant
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.update

internal class ContactSearchStateHolderLaunchIn11(
    private val holder: ContactSearchStateHolder,
) {

    suspend fun invoke(triple: Triple<List<ContactSearchResult>, String, Instant>) {
        val (results, query, startedAt) = triple
        logSearchCollect("contact-search-collect", query, startedAt, results, 0L)
        holder.contactsMutable.update { state ->
            state.copy(contacts = results.toImmutableList(), query = query)
        }
    }
}
