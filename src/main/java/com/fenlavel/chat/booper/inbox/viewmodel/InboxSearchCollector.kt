/*
 * Turns each change of inbox mode into a chat paging query and feeds the results into the view
 * model's primary or secondary paging flow. Every emitted triple of session-restore flag, mode and
 * filter settings is routed in emit. With labelsV1 on, collectLabelsPaging picks both the target
 * flow and the query. Otherwise emit sends a filtered search to the secondary flow, or falls back
 * to collectHomePaging for the primary flow. The work shares view model state (activeFilterScope,
 * lastHomeMode, _uiState), and the inbox branches keep emit suspended for as long as the live
 * inbox flow keeps emitting.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.chat.booper.search.viewmodel.ChatCategoryFilter
import com.fenlavel.chat.booper.util.OnEachFlow
import com.fenlavel.datastore.BeeperPreference
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.getPrefValue
import com.fenlavel.inbox.InboxPagingQueryDefinition
import com.fenlavel.perf.SearchPerf
import com.fenlavel.util.SearchQueryUtils
import com.fenlavel.util.toChatPreview
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import logging.AppLog
import paging.pagingQueryDefinition

/**
 * Used as the collector of a flow of (sessionRestore, mode, filter settings) triples, so each new
 * triple starts one routing pass in emit.
 */
internal class InboxSearchCollector(
    private val viewModel: InboxViewModel,
    private val scope: CoroutineScope,
) : FlowCollector<Triple<Boolean, InboxMode, InboxViewModel.InboxFilterSettings>> {

    /**
     * The order of checks matters: the labelsV1 path returns first, then a filtered search, and
     * only if neither applies are the filter and secondary results cleared before home paging.
     */
    override suspend fun emit(triple: Triple<Boolean, InboxMode, InboxViewModel.InboxFilterSettings>) {
        val sessionRestore = triple.first
        val searchMode = triple.second
        val settings = triple.third

        logSearchPerf("inbox-search-mode /$searchMode")
        SearchPerf.delayForDebug(viewModel.dataStore, "inbox-search")

        // With labelsV1, the legacy filter logic below is never reached. Leaving search mode
        // cancels the active filter scope. A SearchQueryState keeps its secondary results for
        // later, and any other non-search mode empties them.
        if (settings.labelsV1) {
            (searchMode as? InboxMode.HomeMode)?.let { viewModel.lastHomeMode = it }
            if (searchMode !is InboxMode.SearchInboxMode) {
                clearActiveFilter()
                if (searchMode is InboxMode.SearchQueryState) {
                    logSearchPerf("inbox-search remembered for future use")
                } else {
                    // Replaces the secondary list with an empty page so stale search results are
                    // not shown.
                    viewModel._secondaryPagingFlow.value = PagingData.from(emptyList())
                    logSearchPerf("inbox-search cleared")
                }
            }
            collectLabelsPaging(searchMode, settings)
            return
        }

        // Resolves the category filter. Unfiltered gives null, a Filter mode always gets one, and
        // a SearchInboxMode gets one only when it is filterable and has an active filter. Any
        // other mode gives null.
        val filterMode = if (searchMode !is InboxMode.Unfiltered) {
            val searchInboxMode = searchMode as? InboxMode.SearchInboxMode
            if (searchInboxMode != null && searchInboxMode.isFilterable && searchInboxMode.hasActiveFilter) {
                ChatCategoryFilter.fromInboxMode(searchMode, settings.bridgeFilters)
            } else if (searchMode is InboxMode.Filter) {
                ChatCategoryFilter.fromInboxMode(searchMode, settings.bridgeFilters)
            } else {
                null
            }
        } else {
            null
        }
        // Null for every mode that is not a SearchInboxMode, which sends those modes to the
        // fallback below.
        val searchQuery = (searchMode as? InboxMode.SearchInboxMode)?.query

        // Example: a SearchInboxMode with query "" and a filter with no category set, that is not
        // a MatrixSpace filter, gives nothingToSearch true and goes to the fallback.
        if (filterMode != null && searchQuery != null) {
            // An empty query without any filter only pages results for matrix spaces
            val nothingToSearch = searchQuery.isEmpty() && !filterMode.hasAnyFilter() &&
                    (searchMode as? InboxMode.Filter)?.type != InboxMode.Filter.FilterType.MatrixSpace
            // searchQuery is only non-null for a SearchInboxMode, so this cast cannot fail here.
            // An explicit Filter mode is used even without an active filter. Any other mode must
            // have an active filter.
            if (!nothingToSearch && (searchMode is InboxMode.Filter || (searchMode as InboxMode.SearchInboxMode).hasActiveFilter)) {
                // Results go to the secondary flow. The active filter scope and the raw query are
                // passed along, and onPagingQueryLoaded is called with the mode once loading
                // finishes.
                val pagingQuery = buildPagingQuery(searchMode, filterMode, searchQuery, sessionRestore)
                viewModel.chatRepository.collectPagingQuery(
                    viewModel._secondaryPagingFlow,
                    pagingQuery,
                    { viewModel.onPagingQueryLoaded(searchMode) },
                    viewModel.viewModelScope,
                    viewModel.activeFilterScope,
                    searchQuery,
                )
                // Returning here keeps home paging from overwriting the search results.
                return
            }
        }

        // Fallback for no filter, no query or nothing to search: cancel any filter collection,
        // then show the home list.
        clearActiveFilter()
        if (searchMode is InboxMode.SearchQueryState) {
            logSearchPerf("inbox-search remembered for future use")
        } else {
            viewModel._secondaryPagingFlow.value = PagingData.from(emptyList())
            logSearchPerf("inbox-search cleared")
        }
        collectHomePaging(searchMode, sessionRestore)
    }

    /**
     * Both the list shown and its query depend on the mode. Inbox snapshots are written straight
     * to the target, and every other case goes through collectPagingQuery.
     */
    private suspend fun collectLabelsPaging(
        searchMode: InboxMode,
        settings: InboxViewModel.InboxFilterSettings,
    ) {
        // Home, plain SearchMode, Overview, folders and a QueryMode with blank text fill the
        // primary list, and everything else fills the secondary one. Example: a QueryMode with
        // text "  " goes to primary, while "ab" goes to secondary.
        val target = if (searchMode is InboxMode.HomeMode || searchMode == InboxMode.SearchMode ||
            searchMode == InboxMode.Overview || searchMode is InboxMode.FolderMode
        ) {
            viewModel._primaryPagingFlow
        } else if (searchMode is InboxMode.QueryMode && searchMode.text.isBlank()) {
            viewModel._primaryPagingFlow
        } else {
            viewModel._secondaryPagingFlow
        }

        val baseFilter = ChatCategoryFilter.fromInboxMode(searchMode, settings.bridgeFilters)
        // The requests flags below only take effect when this global preference is true.
        val requestsFolderAvailable = getPrefValue(
            BeeperPreference.MessageRequestsFolderAvailable,
            viewModel.dataStore,
            PreferenceScope.Global,
        ) as Boolean
        val isRequests = searchMode.listFilter == InboxMode.ConversationListFilter.Requests
        // Example: with the folder available and listFilter Requests, requestsOnly is true and
        // excludeRequests is false. For any other list filter, excludeRequests is true. With the
        // folder unavailable, both are false.
        val filter = baseFilter.copy(
            requestsOnly = requestsFolderAvailable && isRequests,
            excludeRequests = requestsFolderAvailable && !isRequests,
        )

        var pagingQuery: InboxPagingQueryDefinition<*>? = null
        // MatrixSpace, Draft and Reminders filters get their own queries. Other filter types leave
        // pagingQuery null and use buildChatsQuery below.
        if (searchMode is InboxMode.Filter) {
            when (searchMode.type) {
                InboxMode.Filter.FilterType.MatrixSpace -> {
                    pagingQuery = buildMatrixSpacesQuery(searchMode.spaceId)
                }
                InboxMode.Filter.FilterType.Draft -> {
                    pagingQuery = viewModel.inboxQueryRepo.buildLegacyDraftsQuery(searchMode.filterQuery)
                }
                InboxMode.Filter.FilterType.Reminders -> {
                    pagingQuery = viewModel.inboxQueryRepo.buildRemindersQuery(searchMode.filterQuery)
                }
                else -> {}
            }
        } else if (searchMode.listFilter == InboxMode.ConversationListFilter.Inbox && searchMode.labelId == null) {
            val query = (searchMode as? InboxMode.SearchInboxMode)?.query
            // Only an unlabelled inbox with no query text and no filter uses the direct inbox
            // path.
            if (query.isNullOrEmpty() && !filter.hasAnyFilter()) {
                // Show the full inbox right away, then keep it updated from the paging flow
                val previews = viewModel.chatRepository.database.chatPreviewDao().getInboxPreviews()
                    .map { it.toChatPreview() }
                // A database snapshot of the inbox previews is shown at once, before the paging
                // flow delivers its first page.
                target.value = PagingData.from(previews)
                // cachedIn keeps loaded pages in pagingScope so that collecting again does not
                // reload them.
                val pagingFlow = viewModel.chatRepository.inboxPagingFlow().cachedIn(viewModel.pagingScope)
                // Each PagingData from the flow replaces the target value. collect suspends here
                // until the flow ends.
                OnEachFlow({ target.value = it }, pagingFlow)
                    .flowOn(CoroutineScopes.backgroundDispatcher)
                    .collect()
                return
            }
        }

        // This is the default query, built from the requests-adjusted filter and the search text,
        // or null text for non-search modes.
        if (pagingQuery == null) {
            pagingQuery = viewModel.inboxQueryRepo.buildChatsQuery(
                filter,
                (searchMode as? InboxMode.SearchInboxMode)?.query,
            )
        }
        // An empty string stands in as the query when the mode carries no search text.
        viewModel.chatRepository.collectPagingQuery(
            target,
            pagingQuery,
            { viewModel.onPagingQueryLoaded(searchMode) },
            viewModel.viewModelScope,
            viewModel.activeFilterScope,
            (searchMode as? InboxMode.SearchInboxMode)?.query ?: "",
        )
    }

    /**
     * Shows the legacy home list. The UI state records the mode first, so the screen reflects it
     * even while paging is still loading.
     */
    private suspend fun collectHomePaging(searchMode: InboxMode, sessionRestore: Boolean) {
        viewModel._uiState.update { it.copy(inboxMode = searchMode) }

        val folder = (searchMode as? InboxMode.HomeMode)?.folder
        if (folder != null) {
            // folder is only non-null for a HomeMode, so this cast holds.
            viewModel.lastHomeMode = searchMode as InboxMode.HomeMode
        }
        // Any folder other than Inbox gets its own query into the primary flow. Inbox, or no
        // folder at all, falls through to the snapshot and live flow below.
        if (folder != null && folder != InboxMode.ConversationListFilter.Inbox) {
            val pagingQuery = if (folder == InboxMode.ConversationListFilter.Waiting) {
                // Pairs a paging-source factory with the matching chat-id lookup, using the same
                // sessionRestore value and no filter.
                pagingQueryDefinition({ waitingPagingSource(sessionRestore) }) {
                    viewModel.chatListDao.waitingChatIds(sessionRestore, null)
                }
            } else {
                pagingQueryDefinition({ folderPagingSource(folder) }) {
                    viewModel.chatListDao.folderChatIds(folder)
                }
            }
            viewModel.chatRepository.collectPagingQuery(
                viewModel._primaryPagingFlow,
                pagingQuery,
                { viewModel.onPagingQueryLoaded(searchMode) },
                viewModel.viewModelScope,
                viewModel.activeFilterScope,
                "",
            )
            return
        }

        // Same snapshot-then-live pattern as in collectLabelsPaging, but always aimed at the
        // primary flow.
        val previews = viewModel.chatRepository.database.chatPreviewDao().getInboxPreviews()
            .map { it.toChatPreview() }
        viewModel._primaryPagingFlow.value = PagingData.from(previews)
        val pagingFlow = viewModel.chatRepository.inboxPagingFlow().cachedIn(viewModel.pagingScope)
        OnEachFlow({ viewModel._primaryPagingFlow.value = it }, pagingFlow)
            .flowOn(CoroutineScopes.backgroundDispatcher)
            .collect()
    }

    /**
     * A mode that is not a Filter yields a null type and takes the else branch, as does a Filter
     * of any other type.
     */
    private suspend fun buildPagingQuery(
        mode: InboxMode,
        filter: ChatCategoryFilter,
        searchQuery: String,
        sessionRestore: Boolean,
    ): InboxPagingQueryDefinition<*> {
        return when ((mode as? InboxMode.Filter)?.type) {
            InboxMode.Filter.FilterType.MatrixSpace -> {
                buildMatrixSpacesQuery((mode as InboxMode.Filter).spaceId)
            }
            InboxMode.Filter.FilterType.Draft -> {
                viewModel.inboxQueryRepo.buildLegacyDraftsQuery(searchQuery)
            }
            InboxMode.Filter.FilterType.Reminders -> {
                viewModel.inboxQueryRepo.buildRemindersQuery(searchQuery)
            }
            else -> {
                // A Waiting list restricts waiting chats by the filter's protocols, space, network
                // and account. All other lists use the search or filter source.
                if (mode.listFilter == InboxMode.ConversationListFilter.Waiting) {
                    pagingQueryDefinition({ waitingPagingSource(sessionRestore, filter) }) {
                        viewModel.chatListDao.waitingChatIds(sessionRestore, filter)
                    }
                } else {
                    pagingQueryDefinition({ searchPagingSource(searchQuery, filter) }) {
                        // The id lookup always gets sanitized text, including when the query is
                        // empty.
                        viewModel.chatListDao.searchChatIds(sanitized(searchQuery), filter)
                    }
                }
            }
        }
    }

    /**
     * A null spaceId, or a resolver that returns null, gives an empty id list for the space query.
     */
    private suspend fun buildMatrixSpacesQuery(spaceId: String?): InboxPagingQueryDefinition<*> {
        val spaceIds = if (spaceId != null) {
            viewModel.spaceHierarchyResolver.getChildSpaceIds(spaceId) ?: emptyList()
        } else {
            emptyList()
        }
        return viewModel.inboxQueryRepo.buildMatrixSpacesQuery(spaceIds)
    }

    /**
     * Unfiltered waiting source: an empty protocol list and null space, network and account.
     */
    private fun waitingPagingSource(sessionRestore: Boolean) =
        viewModel.chatListDao.waitingChatsPagingSource(sessionRestore, persistentListOf(), null, null, null)

    /**
     * Positional flags follow the same order as in searchPagingSource. Example: LowPriority sets
     * lowPriorityOnly and clears excludeLowPriority, Archive sets archivedOnly,
     * UnreadAndNotArchived sets unreadOnly and excludeArchived, and every folder other than
     * LowPriority excludes low priority.
     */
    private fun folderPagingSource(folder: InboxMode.Folder) = viewModel.chatListDao.chatsPagingSource(
        persistentListOf(),
        null,
        null,
        null,
        null,
        false,
        folder == InboxMode.ConversationListFilter.LowPriority,
        folder != InboxMode.ConversationListFilter.LowPriority,
        folder == InboxMode.ConversationListFilter.Archive,
        folder == InboxMode.ConversationListFilter.UnreadAndNotArchived,
        folder == InboxMode.ConversationListFilter.UnreadAndNotArchived,
        false,
        false,
        false,
        folderMode = true,
    )

    /**
     * Waiting source narrowed by the filter's protocols, space, network and account ids.
     */
    private fun waitingPagingSource(sessionRestore: Boolean, filter: ChatCategoryFilter) =
        viewModel.chatListDao.waitingChatsPagingSource(
            sessionRestore,
            filter.protocols,
            filter.spaceId,
            filter.networkId,
            filter.accountId,
        )

    /**
     * An empty query pages the plain filtered chat list with every filter flag. Otherwise a text
     * search runs with the sanitized query and the same flags.
     */
    private fun searchPagingSource(query: String, filter: ChatCategoryFilter) = if (query.isEmpty()) {
        viewModel.chatListDao.chatsPagingSource(
            filter.protocols,
            filter.spaceId,
            filter.networkId,
            filter.accountId,
            filter.tagId,
            filter.favoritesOnly,
            filter.lowPriorityOnly,
            filter.excludeLowPriority,
            filter.archivedOnly,
            filter.unreadOnly,
            filter.excludeArchived,
            filter.mutedOnly,
            filter.mentionsOnly,
            filter.excludeMuted,
            folderMode = false,
        )
    } else {
        viewModel.chatListDao.searchChatsPagingSource(
            sanitized(query),
            filter.protocols,
            filter.spaceId,
            filter.networkId,
            filter.accountId,
            filter.tagId,
            filter.favoritesOnly,
            filter.lowPriorityOnly,
            filter.excludeLowPriority,
            filter.archivedOnly,
            filter.unreadOnly,
            filter.excludeArchived,
            filter.mutedOnly,
            filter.mentionsOnly,
            filter.excludeMuted,
        )
    }

    /**
     * Both the search source and the id lookup go through here, so they match the same text.
     */
    private fun sanitized(query: String): String = SearchQueryUtils.sanitize(query, true, false, true)

    /**
     * getAndSet(null) removes the scope before cancelling it, so a second call finds null and does
     * nothing.
     */
    private fun clearActiveFilter() {
        viewModel.activeFilterScope.getAndSet(null)?.cancel("chat filter cleared")
    }

    /**
     * The tag is set just before each debug message it applies to.
     */
    private fun logSearchPerf(message: String) {
        AppLog.tag("SearchPerf")
        AppLog.d(message)
    }
}
