/*
 * Builds the search result stream for one inbox mode and forwards it to a collector. A disabled
 * search, a search that is not a contacts search, or a mode that is not a search emits one triple
 * of three empty lists. Otherwise, local chats filtered by network and type are split by whether
 * any member field matches the query. Members of the matching chats are then observed, and each
 * update emits members, matching chats and non-matching chats. Start and elapsed time are logged
 * under a label derived from the query.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.inbox.model.contactSearchRegex

import java.time.Duration
import java.time.Instant

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

import m3.networkIds

class ChatsMapFlatMapLatest(
    private val impl: SearchViewModelImpl,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, mode: InboxMode) {
        val startedAt = Instant.now()
        val search = mode as? InboxMode.SearchMode
        val searchQueryForLog = search?.query()
        // For example, a query "bob" gives "chats.map/bob", a blank query gives "chats.map/blank",
        // and a mode that is not a search gives "chats.map".
        val routeTimingLabel = when {
            searchQueryForLog == null -> "chats.map"
            searchQueryForLog.isBlank() -> "chats.map/blank"
            else -> "chats.map/$searchQueryForLog"
        }
        Sc.a_2.a.m("SearchPerf")
        Sc.a_2.a.j("Start for $routeTimingLabel")
        val chatIdsFlow = if (search == null || !search.isContacts() || !search.isEnabled()) {
            val emptyIds = emptyList<String?>()
            flowOf(Triple(emptyIds, emptyIds, emptyIds))
        } else {
            // Each double quote is doubled, so a"b becomes a""b, and the regex below is built from
            // this escaped text.
            val searchQuery = search.query().replace("\"", "\"\"")

            // When the mode is not also a Filter, no network ids apply and all three type flags
            // stay false.
            val filters = (mode as? InboxMode.Filter)
            val network = filters?.network
            val networkIds = network?.networkIds() ?: emptyList()
            val showLowPriority = filters?.type == InboxMode.Filter.FilterType.LowPriority
            val showArchived = filters?.type == InboxMode.Filter.FilterType.Archive
            val showUnread = filters?.type == InboxMode.Filter.FilterType.Unread
            val hasNetworkFilters = networkIds.isNotEmpty()
            val localFlow = this@ChatsMapFlatMapLatest.impl
                .messageDao
                .searchMessages(
                    networkIds,
                    showLowPriority,
                    showArchived,
                    showUnread,
                    hasNetworkFilters,
                    hasNetworkFilters && networkIds.contains(""),
                )
            val regex = contactSearchRegex(searchQuery)
            // First holds the chats where at least one member field, with searchStripRegex matches
            // removed, contains a regex match; second holds the rest.
            val filteredLocal = localFlow.partition { chat ->
                MemberSearchField(chat).any {
                    regex.containsMatchIn(InboxViewModel.searchStripRegex.replace(it, ""))
                }
            }
            // Chats with members [a, b] and [b, c] give [a, b, c], so each member is observed
            // once.
            val flatmap = filteredLocal.first.flatMap { it.memberIds }.distinct()
            Sc.a_2.a.m("SearchViewModel")
            Sc.a_2.a.f("Chat search found ${flatmap.size} member matches")
            val memberFlow =
                impl.chatRepository.database.memberDao().observeByIds(flatmap)
            memberFlow.map { members ->
                Triple(members, filteredLocal.first, filteredLocal.second)
            }
        }
        // The elapsed time covers building chatIdsFlow; emitAll runs only after it is logged.
        val duration = Duration.between(startedAt, Instant.now())
        Sc.a_2.a.m("SearchPerf")
        Sc.a_2.a.a("${duration.toMillis()}ms to finish for $routeTimingLabel")
        collector.emitAll(chatIdsFlow)
    }
}
