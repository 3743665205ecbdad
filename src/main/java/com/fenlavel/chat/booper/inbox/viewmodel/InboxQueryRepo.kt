/*
 * Turns inbox selection state into paging queries over ChatPreviewQueries. Each builder captures
 * its inputs in lambdas that take a page size or limit, and those lambdas run a query on
 * dataSource only when they are invoked. buildFilteredInbox picks one of four definitions. It
 * checks first whether drafts are required and then whether a non-empty search string is present,
 * and forwards the ChatCategoryFilter fields to the chosen query. The legacy drafts and Matrix
 * spaces builders return bare suspend functions of a limit, while the filtered and reminders
 * builders wrap producers with inboxPagingQuery.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import android.app.Application
import app.chatpreview.ChatPreviewEntity
import app.chatpreview.ChatPreviewQueries
import app.chatpreview.ChatPreviewWithDraft
import com.fenlavel.chat.booper.search.viewmodel.ChatCategoryFilter
import com.fenlavel.inbox.InboxPagingQueryDefinition
import com.fenlavel.util.SearchQueryUtils
import paging.inboxPagingQuery

/**
 * The returned lambdas capture this instance to reach dataSource, so it stays reachable for as
 * long as any definition or function it handed out does.
 */
class InboxQueryRepo(
    val application: Application,
    val dataSource: ChatPreviewQueries,
) {

    /**
     * Pages chat previews that have drafts. An empty [query] returns the latest ones,
     * otherwise the previews are narrowed by the query.
     */
    fun buildLegacyDraftsQuery(query: String): suspend (Int) -> List<ChatPreviewWithDraft> = { limit ->
        if (query.isEmpty()) {
            // Runs on each invocation with the limit passed in. The empty check is made inside the
            // lambda, so an empty string never builds like patterns. A query of a single space is
            // not empty and takes the else branch.
            dataSource.getChatPreviewsWithDrafts(limit)
        } else {
            // Both patterns come from the same query and differ only in the second and third
            // flags. This one is built with (true, false, true), and the message one with (true,
            // true, false). They are rebuilt on every call of the returned function, not once per
            // builder call.
            val firstWordLikeQuery = SearchQueryUtils.buildLikeQuery(query, true, false, true)
            val messageLikeQuery = SearchQueryUtils.buildLikeQuery(query, true, true, false)
            // Passing the limit and both patterns by name selects the form of the query that takes
            // search arguments. With query "hi" and limit 20, both patterns are derived from "hi"
            // and limit = 20 is forwarded.
            dataSource.getChatPreviewsWithDrafts(
                limit = limit,
                firstWordLikeQuery = firstWordLikeQuery,
                messageLikeQuery = messageLikeQuery
            )
        }
    }

    /**
     * Pages chat previews that belong to the given Matrix [spaceIds].
     */
    fun buildMatrixSpacesQuery(spaceIds: List<String>): suspend (Int) -> List<ChatPreviewEntity> = { limit ->
        dataSource.queryChatPreviewByRoomIds(spaceIds, limit)
    }

    /**
     * Builds an [InboxPagingQueryDefinition] that respects all active [ChatCategoryFilter]
     * criteria (protocols, account, network, labels, priority, archived, unread, etc.),
     * optionally combined with a search [query] string.
     *
     * Filters for chats with drafts use the draft-aware queries.
     */
    fun buildFilteredInbox(
        filter: ChatCategoryFilter,
        query: String?,
    ): InboxPagingQueryDefinition<*> {
        // Having drafts wins over everything else: once filterHasDraft is set, the query only
        // chooses between the two draft-aware definitions. The other branches are never reached.
        // These are the only definitions built with three providers (queryProvider,
        // searchQueryProvider, extendPreloadsBy). The rest pass inboxPagingQuery two producers.
        return if (filter.filterHasDraft) {
            // Null and empty query are treated alike here and in the later branch: both fall to
            // the filter-only definitions. The same test appears again after this branch, since
            // once filterHasDraft is true the outer else-if is never evaluated. The result is
            // star-projected, so callers get no single element type across the four branches.
            if (query != null && query.isNotEmpty()) {
                // Search with drafts uses two providers that differ. queryProvider runs the
                // draft-aware search with two patterns: (true, false, true) for searchText and
                // (true, false, false) for draftSearchText. searchQueryProvider runs the non-draft
                // paged search with the same filter fields and only the first pattern. Only the
                // draft-aware call receives filterByProtocols and includeEmptyProtocol: protocols
                // ["a", ""] gives true and true, and an empty list gives false and false.
                // extendPreloadsBy takes only the page size and calls getChatPreviewsWithDrafts
                // without query or filter.
                inboxPagingQuery(
                    queryProvider = { pageSize ->
                        val searchText = SearchQueryUtils.buildLikeQuery(query, true, false, true)
                        val draftSearchText = SearchQueryUtils.buildLikeQuery(query, true, false, false)
                        // An empty protocol entry selects chats without a protocol
                        val filterByProtocols = filter.protocols.isNotEmpty()
                        val includeEmptyProtocol = filterByProtocols && filter.protocols.contains("")
                        dataSource.getChatPreviewsWithDraftsPagedForSearch(
                            searchText = searchText,
                            draftSearchText = draftSearchText,
                            protocols = filter.protocols,
                            accountId = filter.accountId,
                            networkId = filter.networkId,
                            bridgeId = filter.bridgeId,
                            labelId = filter.labelId,
                            excludeNetworkSpaces = filter.excludeNetworkSpaces,
                            filterLowPriority = filter.filterLowPriority,
                            filterNotLowPriority = filter.filterNotLowPriority,
                            filterArchived = filter.filterArchived,
                            filterNotArchived = filter.filterNotArchived,
                            filterUnread = filter.filterUnread,
                            filterMessageSentByOther = filter.filterMessageSentByOther,
                            filterUserCanSend = filter.filterUserCanSend,
                            filterMainInboxOnly = filter.filterForMainInbox,
                            filterMessageRequestsOnly = filter.filterMessageRequestsOnly,
                            excludeMessageRequests = filter.excludeMessageRequests,
                            limit = pageSize,
                            filterByProtocols = filterByProtocols,
                            includeEmptyProtocol = includeEmptyProtocol,
                        )
                    },
                    searchQueryProvider = { pageSize ->
                        dataSource.getChatPreviewsPaged(
                            searchText = SearchQueryUtils.buildLikeQuery(query, true, false, true),
                            protocols = filter.protocols,
                            accountId = filter.accountId,
                            networkId = filter.networkId,
                            bridgeId = filter.bridgeId,
                            labelId = filter.labelId,
                            excludeNetworkSpaces = filter.excludeNetworkSpaces,
                            filterLowPriority = filter.filterLowPriority,
                            filterNotLowPriority = filter.filterNotLowPriority,
                            filterArchived = filter.filterArchived,
                            filterNotArchived = filter.filterNotArchived,
                            filterUnread = filter.filterUnread,
                            filterMessageSentByOther = filter.filterMessageSentByOther,
                            filterUserCanSend = filter.filterUserCanSend,
                            filterMainInboxOnly = filter.filterForMainInbox,
                            filterMessageRequestsOnly = filter.filterMessageRequestsOnly,
                            excludeMessageRequests = filter.excludeMessageRequests,
                            limit = pageSize,
                        )
                    },
                    extendPreloadsBy = { pageSize ->
                        dataSource.getChatPreviewsWithDrafts(pageSize)
                    },
                )
            } else {
                // Drafts without search have the same shape as the branch above, but the providers
                // call the ForFilter queries, which take no search text. searchQueryProvider
                // always passes excludeHidden = false, so the main-inbox rule computed in the last
                // branch does not reach it. The protocol flags follow the same rule: protocols
                // [""] alone yields filterByProtocols true and includeEmptyProtocol true.
                // extendPreloadsBy again calls getChatPreviewsWithDrafts with the page size alone.
                inboxPagingQuery(
                    queryProvider = { pageSize ->
                        // An empty protocol entry selects chats without a protocol
                        val filterByProtocols = filter.protocols.isNotEmpty()
                        val includeEmptyProtocol = filterByProtocols && filter.protocols.contains("")
                        dataSource.getChatPreviewsWithDraftsPageForFilter(
                            protocols = filter.protocols,
                            accountId = filter.accountId,
                            networkId = filter.networkId,
                            bridgeId = filter.bridgeId,
                            labelId = filter.labelId,
                            excludeNetworkSpaces = filter.excludeNetworkSpaces,
                            filterLowPriority = filter.filterLowPriority,
                            filterNotLowPriority = filter.filterNotLowPriority,
                            filterArchived = filter.filterArchived,
                            filterNotArchived = filter.filterNotArchived,
                            filterUnread = filter.filterUnread,
                            filterMessageSentByOther = filter.filterMessageSentByOther,
                            filterUserCanSend = filter.filterUserCanSend,
                            filterMainInboxOnly = filter.filterForMainInbox,
                            filterMessageRequestsOnly = filter.filterMessageRequestsOnly,
                            excludeMessageRequests = filter.excludeMessageRequests,
                            limit = pageSize,
                            filterByProtocols = filterByProtocols,
                            includeEmptyProtocol = includeEmptyProtocol,
                        )
                    },
                    searchQueryProvider = { pageSize ->
                        dataSource.getChatPreviewsPageForFilter(
                            protocols = filter.protocols,
                            accountId = filter.accountId,
                            networkId = filter.networkId,
                            bridgeId = filter.bridgeId,
                            labelId = filter.labelId,
                            excludeNetworkSpaces = filter.excludeNetworkSpaces,
                            filterLowPriority = filter.filterLowPriority,
                            filterNotLowPriority = filter.filterNotLowPriority,
                            filterArchived = filter.filterArchived,
                            filterNotArchived = filter.filterNotArchived,
                            filterUnread = filter.filterUnread,
                            filterMessageSentByOther = filter.filterMessageSentByOther,
                            filterUserCanSend = filter.filterUserCanSend,
                            filterMainInboxOnly = filter.filterForMainInbox,
                            filterMessageRequestsOnly = filter.filterMessageRequestsOnly,
                            excludeMessageRequests = filter.excludeMessageRequests,
                            excludeHidden = false,
                            limit = pageSize,
                        )
                    },
                    extendPreloadsBy = { pageSize ->
                        dataSource.getChatPreviewsWithDrafts(pageSize)
                    },
                )
            }
        } else if (query != null && query.isNotEmpty()) {
            // Search without drafts: both producers issue the same getChatPreviewsPaged call with
            // the same arguments, so preloads are picked by the same search and filters as the
            // first page. Each invocation reads the filter fields afresh and rebuilds the like
            // pattern from query. Unlike the draft-aware queries, no protocol flags are derived
            // here; only the protocols list is passed. For query "a b" the pattern is built from
            // the whole string, with no splitting in this method.
            inboxPagingQuery(
                originalQueryProducer = { pageSize ->
                    dataSource.getChatPreviewsPaged(
                        searchText = SearchQueryUtils.buildLikeQuery(query, true, false, true),
                        protocols = filter.protocols,
                        accountId = filter.accountId,
                        networkId = filter.networkId,
                        bridgeId = filter.bridgeId,
                        labelId = filter.labelId,
                        excludeNetworkSpaces = filter.excludeNetworkSpaces,
                        filterLowPriority = filter.filterLowPriority,
                        filterNotLowPriority = filter.filterNotLowPriority,
                        filterArchived = filter.filterArchived,
                        filterNotArchived = filter.filterNotArchived,
                        filterUnread = filter.filterUnread,
                        filterMessageSentByOther = filter.filterMessageSentByOther,
                        filterUserCanSend = filter.filterUserCanSend,
                        filterMainInboxOnly = filter.filterForMainInbox,
                        filterMessageRequestsOnly = filter.filterMessageRequestsOnly,
                        excludeMessageRequests = filter.excludeMessageRequests,
                        limit = pageSize,
                    )
                },
                extendPreloadsBy = { pageSize ->
                    dataSource.getChatPreviewsPaged(
                        searchText = SearchQueryUtils.buildLikeQuery(query, true, false, true),
                        protocols = filter.protocols,
                        accountId = filter.accountId,
                        networkId = filter.networkId,
                        bridgeId = filter.bridgeId,
                        labelId = filter.labelId,
                        excludeNetworkSpaces = filter.excludeNetworkSpaces,
                        filterLowPriority = filter.filterLowPriority,
                        filterNotLowPriority = filter.filterNotLowPriority,
                        filterArchived = filter.filterArchived,
                        filterNotArchived = filter.filterNotArchived,
                        filterUnread = filter.filterUnread,
                        filterMessageSentByOther = filter.filterMessageSentByOther,
                        filterUserCanSend = filter.filterUserCanSend,
                        filterMainInboxOnly = filter.filterForMainInbox,
                        filterMessageRequestsOnly = filter.filterMessageRequestsOnly,
                        excludeMessageRequests = filter.excludeMessageRequests,
                        limit = pageSize,
                    )
                }
            )
        } else {
            // Hidden chats are left out of the plain main inbox
            val excludeHidden =
                filter.filterForMainInbox && !filter.hasActiveFilters()
            // Filter only: excludeHidden is computed once, when the definition is built, while the
            // other filter fields are read on each page call. With filterForMainInbox true and
            // hasActiveFilters() false, excludeHidden is true. Any filter that hasActiveFilters
            // counts, or leaving the main inbox, makes it false. Both producers send the same
            // value and the same arguments, so preloaded pages follow the same rule.
            inboxPagingQuery(
                originalQueryProducer = { pageSize ->
                    dataSource.getChatPreviewsPageForFilter(
                        protocols = filter.protocols,
                        accountId = filter.accountId,
                        networkId = filter.networkId,
                        bridgeId = filter.bridgeId,
                        labelId = filter.labelId,
                        excludeNetworkSpaces = filter.excludeNetworkSpaces,
                        filterLowPriority = filter.filterLowPriority,
                        filterNotLowPriority = filter.filterNotLowPriority,
                        filterArchived = filter.filterArchived,
                        filterNotArchived = filter.filterNotArchived,
                        filterUnread = filter.filterUnread,
                        filterMessageSentByOther = filter.filterMessageSentByOther,
                        filterUserCanSend = filter.filterUserCanSend,
                        filterMainInboxOnly = filter.filterForMainInbox,
                        filterMessageRequestsOnly = filter.filterMessageRequestsOnly,
                        excludeMessageRequests = filter.excludeMessageRequests,
                        excludeHidden = excludeHidden,
                        limit = pageSize,
                    )
                },
                extendPreloadsBy = { pageSize ->
                    dataSource.getChatPreviewsPageForFilter(
                        protocols = filter.protocols,
                        accountId = filter.accountId,
                        networkId = filter.networkId,
                        bridgeId = filter.bridgeId,
                        labelId = filter.labelId,
                        excludeNetworkSpaces = filter.excludeNetworkSpaces,
                        filterLowPriority = filter.filterLowPriority,
                        filterNotLowPriority = filter.filterNotLowPriority,
                        filterArchived = filter.filterArchived,
                        filterNotArchived = filter.filterNotArchived,
                        filterUnread = filter.filterUnread,
                        filterMessageSentByOther = filter.filterMessageSentByOther,
                        filterUserCanSend = filter.filterUserCanSend,
                        filterMainInboxOnly = filter.filterForMainInbox,
                        filterMessageRequestsOnly = filter.filterMessageRequestsOnly,
                        excludeMessageRequests = filter.excludeMessageRequests,
                        excludeHidden = excludeHidden,
                        limit = pageSize,
                    )
                }
            )
        }
    }

    /**
     * Builds an [InboxPagingQueryDefinition] of chat previews with reminders.
     * When [query] is empty, all reminders are returned; no category filters are applied.
     */
    fun buildRemindersQuery(query: String): InboxPagingQueryDefinition<ChatPreviewEntity> {
        // Reminders ignore ChatCategoryFilter entirely; only query picks the source. query is
        // non-null here, so the only fallback case is the empty string. buildFilteredInbox, by
        // contrast, also treats null as no search.
        return inboxPagingQuery(
            originalQueryProducer = { pageSize ->
                if (query.isEmpty()) {
                    // Empty query: the reminders page query takes just the page size, and no like
                    // pattern is built.
                    dataSource.getChatPreviewsPageForReminders(pageSize)
                } else {
                    // Non-empty query: one pattern is built with (true, false, true), the same
                    // flags as the first-word pattern of the legacy drafts query, and passed with
                    // the page size as limit. A query of only spaces still lands here.
                    dataSource.getChatPreviewsWithReminders(
                        limit = pageSize,
                        firstWordLikeQuery = SearchQueryUtils.buildLikeQuery(query, true, false, true),
                    )
                }
            },
            extendPreloadsBy = { pageSize ->
                if (query.isEmpty()) {
                    // Mirrors the original producer branch for branch, so preloaded rows come from
                    // the same reminders query as the first page. A change to one side has to be
                    // made on the other to keep the two aligned.
                    dataSource.getChatPreviewsPageForReminders(pageSize)
                } else {
                    // Rebuilds the same pattern on each call, as the original producer does. For
                    // query "x" and page size 30, it sends limit 30 and the pattern from "x".
                    dataSource.getChatPreviewsWithReminders(
                        limit = pageSize,
                        firstWordLikeQuery = SearchQueryUtils.buildLikeQuery(query, true, false, true),
                    )
                }
            }
        )
    }
}
