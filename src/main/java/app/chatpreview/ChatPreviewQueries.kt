/*
 * Declares the chat-preview queries: abstract methods that return either an androidx.paging
 * PagingSource keyed by Int, or a suspend List capped by a limit, plus a Flow of the whole list.
 * Most filtered queries come in paged/get pairs that share one filter list. The Filtered default
 * methods sit in front of those pairs: they derive hasAccountFilter and hasIncludeUnknown from
 * accountIds and forward every other argument as given. Callers of an abstract method without a
 * wrapper must derive those two flags the same way. The inbox, reminder and draft queries near the
 * end take their own filter sets and have no wrappers.
 */
package app.chatpreview

import androidx.paging.PagingSource
import kotlinx.coroutines.flow.Flow

/**
 * Nearly every parameter is a Boolean, so swapping two in a signature still compiles. Any change
 * to an abstract method's parameter order must be matched in each default method that calls it
 * positionally.
 */
interface ChatPreviewQueries {

    /**
     * Base paged query. Each call builds a new PagingSource, and a PagingSource cannot be reused
     * once it is invalidated, so a pager factory must call this again rather than hold on to one
     * instance. The two trailing flags must agree with accountIds; pagedChatPreviewsFiltered
     * computes them that way.
     */
    fun pagedChatPreviews(
        accountIds: List<String>,
        network: String?,
        protocol: String?,
        label: String?,
        search: String?,
        includeLowPriority: Boolean,
        includeNoMessageRooms: Boolean,
        includePinnedRooms: Boolean,
        includeMarkedUnreadRooms: Boolean,
        includeMutedRooms: Boolean,
        includeSendErrorRooms: Boolean,
        includeSpecialLocalRooms: Boolean,
        includeStandardRooms: Boolean,
        includeHiddenRooms: Boolean,
        includeReadReceiptRooms: Boolean,
        includeBroadcastRooms: Boolean,
        includeServiceRooms: Boolean,
        includeLocalRooms: Boolean,
        hasAccountFilter: Boolean,
        hasIncludeUnknown: Boolean,
    ): PagingSource<Int, ChatPreviewEntity>

    /**
     * List counterpart of pagedChatPreviews, with the same filters plus limit, so the two return
     * the same rows up to that cap. Keep both parameter lists in step, because the Filtered
     * wrappers pass the same names to each.
     */
    suspend fun getChatPreviews(
        accountIds: List<String>,
        network: String?,
        protocol: String?,
        label: String?,
        search: String?,
        includeLowPriority: Boolean,
        includeNoMessageRooms: Boolean,
        includePinnedRooms: Boolean,
        includeMarkedUnreadRooms: Boolean,
        includeMutedRooms: Boolean,
        includeSendErrorRooms: Boolean,
        includeSpecialLocalRooms: Boolean,
        includeStandardRooms: Boolean,
        includeHiddenRooms: Boolean,
        includeReadReceiptRooms: Boolean,
        includeBroadcastRooms: Boolean,
        includeServiceRooms: Boolean,
        includeLocalRooms: Boolean,
        limit: Int,
        hasAccountFilter: Boolean,
        hasIncludeUnknown: Boolean,
    ): List<ChatPreviewEntity>

    /**
     * Saves callers from computing the account flags. includeReadReceiptRooms and
     * includeBroadcastRooms default to false, but includeServiceRooms comes after them, so a
     * caller that leaves the defaults out must pass includeServiceRooms by name.
     */
    fun pagedChatPreviewsFiltered(
        accountIds: List<String>,
        network: String?,
        protocol: String?,
        label: String?,
        search: String?,
        includeLowPriority: Boolean,
        includeNoMessageRooms: Boolean,
        includePinnedRooms: Boolean,
        includeMarkedUnreadRooms: Boolean,
        includeMutedRooms: Boolean,
        includeSendErrorRooms: Boolean,
        includeSpecialLocalRooms: Boolean,
        includeStandardRooms: Boolean,
        includeHiddenRooms: Boolean,
        includeReadReceiptRooms: Boolean = false,
        includeBroadcastRooms: Boolean = false,
        includeServiceRooms: Boolean,
    ): PagingSource<Int, ChatPreviewEntity> {
        // An empty id in the account list is passed on as its own flag
        val hasAccountFilter = accountIds.isNotEmpty()
        // Worked cases: ["a1", ""] gives hasAccountFilter true and hasIncludeUnknown true; ["a1"]
        // gives true and false; an empty list gives false and false. Both flags come from the same
        // list, so hasIncludeUnknown is never true while hasAccountFilter is false.
        val hasIncludeUnknown = accountIds.contains("")
        // Named arguments tie each value to its parameter, so reordering the abstract signature
        // cannot send a Boolean to the wrong filter.
        return pagedChatPreviews(
            accountIds = accountIds,
            network = network,
            protocol = protocol,
            label = label,
            search = search,
            includeLowPriority = includeLowPriority,
            includeNoMessageRooms = includeNoMessageRooms,
            includePinnedRooms = includePinnedRooms,
            includeMarkedUnreadRooms = includeMarkedUnreadRooms,
            includeMutedRooms = includeMutedRooms,
            includeSendErrorRooms = includeSendErrorRooms,
            includeSpecialLocalRooms = includeSpecialLocalRooms,
            includeStandardRooms = includeStandardRooms,
            includeHiddenRooms = includeHiddenRooms,
            includeReadReceiptRooms = includeReadReceiptRooms,
            includeBroadcastRooms = includeBroadcastRooms,
            includeServiceRooms = includeServiceRooms,
            includeLocalRooms = includeServiceRooms,
            hasAccountFilter = hasAccountFilter,
            hasIncludeUnknown = hasIncludeUnknown
        )
    }

    /**
     * Same derivation as pagedChatPreviewsFiltered, returning a list. limit and
     * includeServiceRooms both follow the defaulted parameters, so they must be named when the
     * defaults are skipped.
     */
    suspend fun getChatPreviewsFiltered(
        accountIds: List<String>,
        network: String?,
        protocol: String?,
        label: String?,
        search: String?,
        includeLowPriority: Boolean,
        includeNoMessageRooms: Boolean,
        includePinnedRooms: Boolean,
        includeMarkedUnreadRooms: Boolean,
        includeMutedRooms: Boolean,
        includeSendErrorRooms: Boolean,
        includeSpecialLocalRooms: Boolean,
        includeStandardRooms: Boolean,
        includeHiddenRooms: Boolean,
        includeReadReceiptRooms: Boolean = false,
        includeBroadcastRooms: Boolean = false,
        includeServiceRooms: Boolean,
        limit: Int,
    ): List<ChatPreviewEntity> {
        // Recomputed on every call from the list passed in; nothing is cached between calls.
        val hasAccountFilter = accountIds.isNotEmpty()
        val hasIncludeUnknown = accountIds.contains("")
        // Forwarded by name, as in the paged wrapper, so the argument order here does not matter.
        return getChatPreviews(
            accountIds = accountIds,
            network = network,
            protocol = protocol,
            label = label,
            search = search,
            includeLowPriority = includeLowPriority,
            includeNoMessageRooms = includeNoMessageRooms,
            includePinnedRooms = includePinnedRooms,
            includeMarkedUnreadRooms = includeMarkedUnreadRooms,
            includeMutedRooms = includeMutedRooms,
            includeSendErrorRooms = includeSendErrorRooms,
            includeSpecialLocalRooms = includeSpecialLocalRooms,
            includeStandardRooms = includeStandardRooms,
            includeHiddenRooms = includeHiddenRooms,
            includeReadReceiptRooms = includeReadReceiptRooms,
            includeBroadcastRooms = includeBroadcastRooms,
            includeServiceRooms = includeServiceRooms,
            includeLocalRooms = includeServiceRooms,
            limit = limit,
            hasAccountFilter = hasAccountFilter,
            hasIncludeUnknown = hasIncludeUnknown
        )
    }

    /**
     * Takes the usual filters plus a leading excludedSpace, which may be null, but has no service
     * or local room flags.
     */
    fun pagedChatPreviewsExcludingSpace(
        excludedSpace: String?,
        accountIds: List<String>,
        network: String?,
        protocol: String?,
        label: String?,
        search: String?,
        includeLowPriority: Boolean,
        includeNoMessageRooms: Boolean,
        includePinnedRooms: Boolean,
        includeMarkedUnreadRooms: Boolean,
        includeMutedRooms: Boolean,
        includeSendErrorRooms: Boolean,
        includeSpecialLocalRooms: Boolean,
        includeStandardRooms: Boolean,
        includeHiddenRooms: Boolean,
        includeReadReceiptRooms: Boolean,
        includeBroadcastRooms: Boolean,
        hasAccountFilter: Boolean,
        hasIncludeUnknown: Boolean,
    ): PagingSource<Int, ChatPreviewEntity>

    /**
     * List form of pagedChatPreviewsExcludingSpace. Here limit sits between includeBroadcastRooms
     * and hasAccountFilter, and the positional wrapper below depends on that position.
     */
    suspend fun getChatPreviewsExcludingSpace(
        excludedSpace: String?,
        accountIds: List<String>,
        network: String?,
        protocol: String?,
        label: String?,
        search: String?,
        includeLowPriority: Boolean,
        includeNoMessageRooms: Boolean,
        includePinnedRooms: Boolean,
        includeMarkedUnreadRooms: Boolean,
        includeMutedRooms: Boolean,
        includeSendErrorRooms: Boolean,
        includeSpecialLocalRooms: Boolean,
        includeStandardRooms: Boolean,
        includeHiddenRooms: Boolean,
        includeReadReceiptRooms: Boolean,
        includeBroadcastRooms: Boolean,
        limit: Int,
        hasAccountFilter: Boolean,
        hasIncludeUnknown: Boolean,
    ): List<ChatPreviewEntity>

    /**
     * Both defaulted parameters come last, so a positional call may stop after includeHiddenRooms
     * and get false for read-receipt and broadcast rooms.
     */
    fun pagedChatPreviewsExcludingSpaceFiltered(
        excludedSpace: String?,
        accountIds: List<String>,
        network: String?,
        protocol: String?,
        label: String?,
        search: String?,
        includeLowPriority: Boolean,
        includeNoMessageRooms: Boolean,
        includePinnedRooms: Boolean,
        includeMarkedUnreadRooms: Boolean,
        includeMutedRooms: Boolean,
        includeSendErrorRooms: Boolean,
        includeSpecialLocalRooms: Boolean,
        includeStandardRooms: Boolean,
        includeHiddenRooms: Boolean,
        includeReadReceiptRooms: Boolean = false,
        includeBroadcastRooms: Boolean = false,
    ): PagingSource<Int, ChatPreviewEntity> {
        // Same rule as the other wrappers: ["a1", ""] sets both flags, and an empty list clears
        // both.
        val hasAccountFilter = accountIds.isNotEmpty()
        val hasIncludeUnknown = accountIds.contains("")
        // Forwarded positionally, so this relies on the exact parameter order of
        // pagedChatPreviewsExcludingSpace. Inserting a Boolean there would shift every later
        // argument without a compile error.
        return pagedChatPreviewsExcludingSpace(
            excludedSpace,
            accountIds,
            network,
            protocol,
            label,
            search,
            includeLowPriority,
            includeNoMessageRooms,
            includePinnedRooms,
            includeMarkedUnreadRooms,
            includeMutedRooms,
            includeSendErrorRooms,
            includeSpecialLocalRooms,
            includeStandardRooms,
            includeHiddenRooms,
            includeReadReceiptRooms,
            includeBroadcastRooms,
            hasAccountFilter,
            hasIncludeUnknown
        )
    }

    /**
     * limit follows the defaulted parameters, so a caller that leaves out the defaults must pass
     * limit by name.
     */
    suspend fun getChatPreviewsExcludingSpaceFiltered(
        excludedSpace: String?,
        accountIds: List<String>,
        network: String?,
        protocol: String?,
        label: String?,
        search: String?,
        includeLowPriority: Boolean,
        includeNoMessageRooms: Boolean,
        includePinnedRooms: Boolean,
        includeMarkedUnreadRooms: Boolean,
        includeMutedRooms: Boolean,
        includeSendErrorRooms: Boolean,
        includeSpecialLocalRooms: Boolean,
        includeStandardRooms: Boolean,
        includeHiddenRooms: Boolean,
        includeReadReceiptRooms: Boolean = false,
        includeBroadcastRooms: Boolean = false,
        limit: Int,
    ): List<ChatPreviewEntity> {
        val hasAccountFilter = accountIds.isNotEmpty()
        val hasIncludeUnknown = accountIds.contains("")
        // Positional again: limit is passed after includeBroadcastRooms to match
        // getChatPreviewsExcludingSpace's order.
        return getChatPreviewsExcludingSpace(
            excludedSpace,
            accountIds,
            network,
            protocol,
            label,
            search,
            includeLowPriority,
            includeNoMessageRooms,
            includePinnedRooms,
            includeMarkedUnreadRooms,
            includeMutedRooms,
            includeSendErrorRooms,
            includeSpecialLocalRooms,
            includeStandardRooms,
            includeHiddenRooms,
            includeReadReceiptRooms,
            includeBroadcastRooms,
            limit,
            hasAccountFilter,
            hasIncludeUnknown
        )
    }

    /**
     * Its order is network, protocol, search, accountIds, includeHiddenRooms, which differs from
     * both the wrapper and getSearchChatPreviews.
     */
    @Deprecated("Deprecated")
    fun pagedSearchChatPreviews(
        network: String?,
        protocol: String?,
        search: String?,
        accountIds: List<String>,
        includeHiddenRooms: Boolean,
        hasAccountFilter: Boolean,
        hasIncludeUnknown: Boolean,
    ): PagingSource<Int, ChatPreviewEntity>

    /**
     * Starts with includeHiddenRooms and puts limit before the two account flags, unlike its paged
     * counterpart.
     */
    @Deprecated("Deprecated")
    suspend fun getSearchChatPreviews(
        includeHiddenRooms: Boolean,
        accountIds: List<String>,
        network: String?,
        protocol: String?,
        search: String?,
        limit: Int,
        hasAccountFilter: Boolean,
        hasIncludeUnknown: Boolean,
    ): List<ChatPreviewEntity>

    /**
     * Exposes one argument order for both search wrappers and rearranges it for each abstract
     * call.
     */
    fun pagedSearchChatPreviewsFiltered(
        includeHiddenRooms: Boolean,
        accountIds: List<String>,
        network: String?,
        protocol: String?,
        search: String?,
    ): PagingSource<Int, ChatPreviewEntity> {
        val hasAccountFilter = accountIds.isNotEmpty()
        val hasIncludeUnknown = accountIds.contains("")
        // includeHiddenRooms moves from first to fifth place here to match
        // pagedSearchChatPreviews.
        return pagedSearchChatPreviews(
            network,
            protocol,
            search,
            accountIds,
            includeHiddenRooms,
            hasAccountFilter,
            hasIncludeUnknown
        )
    }

    /**
     * List form of the search wrapper. Unlike the paged one, it keeps the argument order of the
     * method it calls.
     */
    suspend fun getSearchChatPreviewsFiltered(
        includeHiddenRooms: Boolean,
        accountIds: List<String>,
        network: String?,
        protocol: String?,
        search: String?,
        limit: Int,
    ): List<ChatPreviewEntity> {
        val hasAccountFilter = accountIds.isNotEmpty()
        val hasIncludeUnknown = accountIds.contains("")
        // Order here matches getSearchChatPreviews exactly, with limit before the account flags.
        return getSearchChatPreviews(
            includeHiddenRooms,
            accountIds,
            network,
            protocol,
            search,
            limit,
            hasAccountFilter,
            hasIncludeUnknown
        )
    }

    /**
     * No wrapper exists for this query, so callers build hasAccountFilter and hasIncludeUnknown
     * from accountIds themselves.
     */
    fun pagedUnreadChatPreviews(
        accountIds: List<String>,
        network: String?,
        protocol: String?,
        label: String?,
        search: String?,
        includeLowPriority: Boolean,
        includeNoMessageRooms: Boolean,
        includePinnedRooms: Boolean,
        includeMarkedUnreadRooms: Boolean,
        includeMutedRooms: Boolean,
        includeSendErrorRooms: Boolean,
        includeSpecialLocalRooms: Boolean,
        includeStandardRooms: Boolean,
        includeHiddenRooms: Boolean,
        includeReadReceiptRooms: Boolean,
        includeBroadcastRooms: Boolean,
        hasAccountFilter: Boolean,
        hasIncludeUnknown: Boolean,
    ): PagingSource<Int, ChatPreviewEntity>

    /**
     * List counterpart of pagedUnreadChatPreviews. It is a different method from the parameterless
     * getUnreadChatPreviews, which returns UnreadRoom rows.
     */
    suspend fun getUnreadChatPreviewsLimited(
        accountIds: List<String>,
        network: String?,
        protocol: String?,
        label: String?,
        search: String?,
        includeLowPriority: Boolean,
        includeNoMessageRooms: Boolean,
        includePinnedRooms: Boolean,
        includeMarkedUnreadRooms: Boolean,
        includeMutedRooms: Boolean,
        includeSendErrorRooms: Boolean,
        includeSpecialLocalRooms: Boolean,
        includeStandardRooms: Boolean,
        includeHiddenRooms: Boolean,
        includeReadReceiptRooms: Boolean,
        includeBroadcastRooms: Boolean,
        limit: Int,
        hasAccountFilter: Boolean,
        hasIncludeUnknown: Boolean,
    ): List<ChatPreviewEntity>

    /**
     * Takes both spaceId and excludedSpace, and either may be null; otherwise it has the same
     * filters as the unread queries.
     */
    fun pagedSpaceChatPreviews(
        spaceId: String?,
        excludedSpace: String?,
        accountIds: List<String>,
        network: String?,
        protocol: String?,
        label: String?,
        search: String?,
        includeLowPriority: Boolean,
        includeNoMessageRooms: Boolean,
        includePinnedRooms: Boolean,
        includeMarkedUnreadRooms: Boolean,
        includeMutedRooms: Boolean,
        includeSendErrorRooms: Boolean,
        includeSpecialLocalRooms: Boolean,
        includeStandardRooms: Boolean,
        includeHiddenRooms: Boolean,
        includeReadReceiptRooms: Boolean,
        includeBroadcastRooms: Boolean,
        hasAccountFilter: Boolean,
        hasIncludeUnknown: Boolean,
    ): PagingSource<Int, ChatPreviewEntity>

    /**
     * List form of pagedSpaceChatPreviews. Its parameters follow the same order, with limit before
     * the account flags.
     */
    suspend fun getSpaceChatPreviews(
        spaceId: String?,
        excludedSpace: String?,
        accountIds: List<String>,
        network: String?,
        protocol: String?,
        label: String?,
        search: String?,
        includeLowPriority: Boolean,
        includeNoMessageRooms: Boolean,
        includePinnedRooms: Boolean,
        includeMarkedUnreadRooms: Boolean,
        includeMutedRooms: Boolean,
        includeSendErrorRooms: Boolean,
        includeSpecialLocalRooms: Boolean,
        includeStandardRooms: Boolean,
        includeHiddenRooms: Boolean,
        includeReadReceiptRooms: Boolean,
        includeBroadcastRooms: Boolean,
        limit: Int,
        hasAccountFilter: Boolean,
        hasIncludeUnknown: Boolean,
    ): List<ChatPreviewEntity>

    /**
     * Adds labelIds next to label and takes nullable archived, muted and unread values. It has no
     * special-local, standard or broadcast flags.
     */
    fun pagedInboxChatPreviews(
        excludedSpace: String?,
        accountIds: List<String>,
        network: String?,
        protocol: String?,
        label: String?,
        search: String?,
        labelIds: List<String>,
        includeLowPriority: Boolean,
        includeNoMessageRooms: Boolean,
        archived: Boolean?,
        includePinnedRooms: Boolean,
        includeMarkedUnreadRooms: Boolean,
        includeMutedRooms: Boolean,
        includeSendErrorRooms: Boolean,
        muted: Boolean?,
        unread: Boolean?,
        includeHiddenRooms: Boolean,
        includeReadReceiptRooms: Boolean,
        hasAccountFilter: Boolean,
        hasIncludeUnknown: Boolean,
    ): PagingSource<Int, ChatPreviewEntity>

    /**
     * limit comes before includeReadReceiptRooms here, unlike the paged inbox query, so callers
     * should use named arguments to avoid mixing them up.
     */
    suspend fun getInboxChatPreviews(
        excludedSpace: String?,
        accountIds: List<String>,
        network: String?,
        protocol: String?,
        label: String?,
        search: String?,
        labelIds: List<String>,
        includeLowPriority: Boolean,
        includeNoMessageRooms: Boolean,
        archived: Boolean?,
        includePinnedRooms: Boolean,
        includeMarkedUnreadRooms: Boolean,
        includeMutedRooms: Boolean,
        includeSendErrorRooms: Boolean,
        muted: Boolean?,
        unread: Boolean?,
        includeHiddenRooms: Boolean,
        limit: Int,
        includeReadReceiptRooms: Boolean,
        hasAccountFilter: Boolean,
        hasIncludeUnknown: Boolean,
    ): List<ChatPreviewEntity>

    /**
     * Returns the list as a Flow, with no paging and no filter parameters.
     */
    fun observeChatPreviews(): Flow<List<ChatPreviewEntity>>

    @Deprecated("Deprecated")
    fun pagedRecentChatPreviews(): PagingSource<Int, ChatPreviewEntity>

    /**
     * Paged query with no filter parameters.
     */
    fun pagedAllChatPreviews(): PagingSource<Int, ChatPreviewEntity>

    /**
     * Paged lookup limited to the given room ids.
     */
    fun pagedChatPreviewsByRoomIds(roomIds: List<String>): PagingSource<Int, ChatPreviewEntity>

    /**
     * Despite taking a single roomId, it returns a PagingSource rather than a Flow, so it is
     * collected through a pager like the other paged methods.
     */
    fun observeChatPreviewForParent(roomId: String): PagingSource<Int, ChatPreviewEntity>

    @Deprecated("Deprecated")
    fun filterChatPreviewUsingSearchPager(search: String, accountId: String): PagingSource<Int, ChatPreviewEntity>

    /**
     * Returns at most limit previews for one account, in a single suspend call.
     */
    suspend fun getChatPreviewsForAccount(limit: Int, accountId: String): List<ChatPreviewEntity>

    /**
     * Returns at most limit previews, with no filter.
     */
    suspend fun getAllChatPreview(limit: Int): List<ChatPreviewEntity>

    /**
     * List lookup by ids, capped by loadLimit.
     */
    suspend fun queryChatPreviewByRoomIds(conversationIds: List<String>, loadLimit: Int): List<ChatPreviewEntity>

    /**
     * Returns lightweight candidate rows rather than whole preview entities.
     */
    suspend fun getRequestOrInviteUnreadCandidates(): List<RequestOrInviteUnreadCandidate>

    /**
     * Takes no filters and returns UnreadRoom rows, not preview entities.
     */
    suspend fun getUnreadChatPreviews(): List<UnreadRoom>

    @Deprecated("Deprecated")
    suspend fun queryChatPreviews(
        loadLimit: Int,
        accountId: String,
        query: String
    ): List<ChatPreviewWithDraft>

    @Deprecated("Deprecated")
    suspend fun getChatPreviewsWithDrafts(limit: Int): List<ChatPreviewWithDraft>

    // The inbox's category-filtered pages (InboxQueryRepo); search texts are full-text patterns over the title, the draft ones LIKE patterns.
    suspend fun getChatPreviewsPaged(
        searchText: String,
        protocols: List<String>,
        accountId: String?,
        networkId: String?,
        bridgeId: String?,
        labelId: String?,
        excludeNetworkSpaces: Boolean,
        filterLowPriority: Boolean,
        filterNotLowPriority: Boolean,
        filterArchived: Boolean,
        filterNotArchived: Boolean,
        filterUnread: Boolean,
        filterMessageSentByOther: Boolean,
        filterUserCanSend: Boolean,
        filterMainInboxOnly: Boolean,
        filterMessageRequestsOnly: Boolean,
        excludeMessageRequests: Boolean,
        limit: Int,
    ): List<ChatPreviewEntity>

    /**
     * Filter-only version of getChatPreviewsPaged: it has no searchText, and it adds
     * excludeHidden, which the search version lacks.
     */
    suspend fun getChatPreviewsPageForFilter(
        protocols: List<String>,
        accountId: String?,
        networkId: String?,
        bridgeId: String?,
        labelId: String?,
        excludeNetworkSpaces: Boolean,
        filterLowPriority: Boolean,
        filterNotLowPriority: Boolean,
        filterArchived: Boolean,
        filterNotArchived: Boolean,
        filterUnread: Boolean,
        filterMessageSentByOther: Boolean,
        filterUserCanSend: Boolean,
        filterMainInboxOnly: Boolean,
        filterMessageRequestsOnly: Boolean,
        excludeMessageRequests: Boolean,
        excludeHidden: Boolean,
        limit: Int,
    ): List<ChatPreviewEntity>

    /**
     * Takes two separate search strings, one for previews and one for drafts, and returns each
     * preview together with its draft, if any. filterByProtocols and includeEmptyProtocol are
     * passed as explicit flags alongside the protocols list.
     */
    suspend fun getChatPreviewsWithDraftsPagedForSearch(
        searchText: String,
        draftSearchText: String,
        protocols: List<String>,
        accountId: String?,
        networkId: String?,
        bridgeId: String?,
        labelId: String?,
        excludeNetworkSpaces: Boolean,
        filterLowPriority: Boolean,
        filterNotLowPriority: Boolean,
        filterArchived: Boolean,
        filterNotArchived: Boolean,
        filterUnread: Boolean,
        filterMessageSentByOther: Boolean,
        filterUserCanSend: Boolean,
        filterMainInboxOnly: Boolean,
        filterMessageRequestsOnly: Boolean,
        excludeMessageRequests: Boolean,
        limit: Int,
        filterByProtocols: Boolean,
        includeEmptyProtocol: Boolean,
    ): List<ChatPreviewWithDraft>

    /**
     * Filter-only form of the draft search, with the same protocol flags and no search strings.
     */
    suspend fun getChatPreviewsWithDraftsPageForFilter(
        protocols: List<String>,
        accountId: String?,
        networkId: String?,
        bridgeId: String?,
        labelId: String?,
        excludeNetworkSpaces: Boolean,
        filterLowPriority: Boolean,
        filterNotLowPriority: Boolean,
        filterArchived: Boolean,
        filterNotArchived: Boolean,
        filterUnread: Boolean,
        filterMessageSentByOther: Boolean,
        filterUserCanSend: Boolean,
        filterMainInboxOnly: Boolean,
        filterMessageRequestsOnly: Boolean,
        excludeMessageRequests: Boolean,
        limit: Int,
        filterByProtocols: Boolean,
        includeEmptyProtocol: Boolean,
    ): List<ChatPreviewWithDraft>

    /**
     * Overloads the deprecated getChatPreviewsWithDrafts(limit); Kotlin tells the two apart only
     * by their parameter lists.
     */
    suspend fun getChatPreviewsWithDrafts(limit: Int, firstWordLikeQuery: String, messageLikeQuery: String): List<ChatPreviewWithDraft>

    /**
     * Plain list capped by limit, returning preview entities rather than draft pairs.
     */
    suspend fun getChatPreviewsPageForReminders(limit: Int): List<ChatPreviewEntity>

    /**
     * Adds a single LIKE pattern to the reminder query and returns preview entities.
     */
    suspend fun getChatPreviewsWithReminders(limit: Int, firstWordLikeQuery: String): List<ChatPreviewEntity>
}
