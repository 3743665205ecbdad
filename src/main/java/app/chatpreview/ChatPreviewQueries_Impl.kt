package app.chatpreview

import androidx.collection.ArrayMap
import androidx.paging.PagingSource
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.fenlavel.database.persistent.messages.DraftEntity
import kotlinx.coroutines.flow.Flow

/**
 * The chat list's reads over the ChatPreview table (inbox, search, unread, spaces). Rows are read
 * by the table's generated row reader (ChatListLoader); every value is a bound parameter. The
 * filter family shares one WHERE builder: an `include…` flag that is false leaves out the rows
 * that have that trait.
 */
class ChatPreviewQueries_Impl(private val database: RoomDatabase) : ChatPreviewQueries {
    private val drafts = ChatPreviewDaoImpl(database)

    /** A WHERE clause and its arguments, in placeholder order. */
    private class Where {
        val terms = ArrayList<String>()
        val args = ArrayList<Any?>()

        fun term(sql: String, vararg values: Any?) {
            terms += sql
            args.addAll(values)
        }

        fun sql(): String = if (terms.isEmpty()) "" else " WHERE " + terms.joinToString(" AND ")
    }

    private fun marks(count: Int) = List(count) { "?" }.joinToString(",")

    /**
     * The terms the chat list's filters share. includeSendErrorRooms, includeSpecialLocalRooms,
     * includeStandardRooms, includeReadReceiptRooms, includeBroadcastRooms, includeServiceRooms
     * and includeLocalRooms name no column of the table and filter nothing.
     */
    private fun Where.family(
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
        includeHiddenRooms: Boolean,
        hasAccountFilter: Boolean,
        hasIncludeUnknown: Boolean,
    ) {
        val ids = accountIds.filter { it.isNotEmpty() }
        // An empty id in the list stands for chats without an account.
        term(
            "(? = 0" + (if (ids.isEmpty()) "" else " OR accountId IN (${marks(ids.size)})") +
                " OR (? = 1 AND (accountId IS NULL OR accountId = '')))",
            hasAccountFilter, *ids.toTypedArray(), hasIncludeUnknown,
        )
        term("(? IS NULL OR network_id = ?)", network, network)
        term("(? IS NULL OR protocol = ?)", protocol, protocol)
        term("(? IS NULL OR roomId IN (SELECT roomId FROM RoomLabelAssignments WHERE labelId = ?))", label, label)
        matching(search)
        term("(? = 1 OR isLowPriority = 0)", includeLowPriority)
        term("(? = 1 OR lastEventId IS NOT NULL)", includeNoMessageRooms)
        term("(? = 1 OR isPinned = 0)", includePinnedRooms)
        term("(? = 1 OR isMarkedUnread = 0)", includeMarkedUnreadRooms)
        term("(? = 1 OR isEffectivelyMuted = 0)", includeMutedRooms)
        term("(? = 1 OR hideFromInbox = 0)", includeHiddenRooms)
    }

    /** [search] is a LIKE pattern (SearchQueryUtils.buildLikeQuery); null matches every row. */
    private fun Where.matching(search: String?) =
        term("(? IS NULL OR title LIKE ? OR senderName LIKE ? OR messagePreview LIKE ?)", search, search, search, search)

    private fun Where.excludingSpace(excludedSpace: String?) =
        term("(? IS NULL OR chatId NOT IN (SELECT id FROM Chat WHERE spaceRoomId = ?))", excludedSpace, excludedSpace)

    private fun Where.unread() = term("(unreadCount > 0 OR isMarkedUnread = 1)")

    private fun select(where: Where) = "SELECT * FROM ChatPreview" + where.sql() + ORDER

    private fun bindAll(statement: SQLiteStatement, args: List<Any?>) {
        args.forEachIndexed { index, arg ->
            when (arg) {
                null -> statement.bindNull(index + 1)
                is String -> statement.bindText(index + 1, arg)
                is Boolean -> statement.bindLong(index + 1, if (arg) 1L else 0L)
                else -> statement.bindLong(index + 1, (arg as Number).toLong())
            }
        }
    }

    private suspend fun <T> read(block: (SQLiteConnection) -> T): T = performSuspending(database, true, false, block)

    @Suppress("UNCHECKED_CAST")
    private fun SQLiteConnection.previewRows(query: RoomRawQuery): List<ChatPreviewEntity> =
        ChatListLoader(query, this@ChatPreviewQueries_Impl, 0).invoke(this) as List<ChatPreviewEntity>

    private fun rawQuery(sql: String, args: List<Any?>) = RoomRawQuery(sql) { bindAll(it, args) }

    private suspend fun list(sql: String, args: List<Any?>, limit: Int): List<ChatPreviewEntity> =
        read { it.previewRows(rawQuery("$sql LIMIT ?", args + limit)) }

    private suspend fun list(where: Where, limit: Int) = list(select(where), where.args, limit)

    private fun paged(sql: String, args: List<Any?>): PagingSource<Int, ChatPreviewEntity> =
        object : LimitOffsetPagingSource<ChatPreviewEntity>(rawQuery(sql, args), database, "ChatPreview", "RoomLabelAssignments", "Chat") {
            override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<ChatPreviewEntity> =
                read { it.previewRows(limitOffsetQuery) }
        }

    private fun paged(where: Where) = paged(select(where), where.args)

    private fun <T> SQLiteConnection.rows(sql: String, args: List<Any?>, row: (SQLiteStatement) -> T): List<T> =
        prepare(sql).use { statement ->
            bindAll(statement, args)
            buildList { while (statement.step()) add(row(statement)) }
        }

    private fun SQLiteStatement.textOrNull(index: Int) = if (isNull(index)) null else getText(index)

    /** The previews with their Drafts rows (keyed by the chat id as text). */
    private suspend fun withDrafts(sql: String, args: List<Any?>): List<ChatPreviewWithDraft> = read { connection ->
        val previews = connection.previewRows(rawQuery(sql, args))
        val found = ArrayMap<String, DraftEntity?>()
        previews.forEach { found[it.chatId.toString()] = null }
        drafts.fillDrafts(connection, found)
        previews.map { ChatPreviewWithDraft(it, found[it.chatId.toString()]) }
    }

    private suspend fun withDrafts(where: Where, limit: Int) = withDrafts(select(where) + " LIMIT ?", where.args + limit)

    override fun pagedChatPreviews(
        accountIds: List<String>, network: String?, protocol: String?, label: String?, search: String?,
        includeLowPriority: Boolean, includeNoMessageRooms: Boolean, includePinnedRooms: Boolean,
        includeMarkedUnreadRooms: Boolean, includeMutedRooms: Boolean, includeSendErrorRooms: Boolean,
        includeSpecialLocalRooms: Boolean, includeStandardRooms: Boolean, includeHiddenRooms: Boolean,
        includeReadReceiptRooms: Boolean, includeBroadcastRooms: Boolean, includeServiceRooms: Boolean,
        includeLocalRooms: Boolean, hasAccountFilter: Boolean, hasIncludeUnknown: Boolean,
    ): PagingSource<Int, ChatPreviewEntity> = paged(Where().apply {
        family(accountIds, network, protocol, label, search, includeLowPriority, includeNoMessageRooms, includePinnedRooms,
            includeMarkedUnreadRooms, includeMutedRooms, includeHiddenRooms, hasAccountFilter, hasIncludeUnknown)
    })

    override suspend fun getChatPreviews(
        accountIds: List<String>, network: String?, protocol: String?, label: String?, search: String?,
        includeLowPriority: Boolean, includeNoMessageRooms: Boolean, includePinnedRooms: Boolean,
        includeMarkedUnreadRooms: Boolean, includeMutedRooms: Boolean, includeSendErrorRooms: Boolean,
        includeSpecialLocalRooms: Boolean, includeStandardRooms: Boolean, includeHiddenRooms: Boolean,
        includeReadReceiptRooms: Boolean, includeBroadcastRooms: Boolean, includeServiceRooms: Boolean,
        includeLocalRooms: Boolean, limit: Int, hasAccountFilter: Boolean, hasIncludeUnknown: Boolean,
    ): List<ChatPreviewEntity> = list(Where().apply {
        family(accountIds, network, protocol, label, search, includeLowPriority, includeNoMessageRooms, includePinnedRooms,
            includeMarkedUnreadRooms, includeMutedRooms, includeHiddenRooms, hasAccountFilter, hasIncludeUnknown)
    }, limit)

    override fun pagedChatPreviewsExcludingSpace(
        excludedSpace: String?, accountIds: List<String>, network: String?, protocol: String?, label: String?,
        search: String?, includeLowPriority: Boolean, includeNoMessageRooms: Boolean, includePinnedRooms: Boolean,
        includeMarkedUnreadRooms: Boolean, includeMutedRooms: Boolean, includeSendErrorRooms: Boolean,
        includeSpecialLocalRooms: Boolean, includeStandardRooms: Boolean, includeHiddenRooms: Boolean,
        includeReadReceiptRooms: Boolean, includeBroadcastRooms: Boolean, hasAccountFilter: Boolean,
        hasIncludeUnknown: Boolean,
    ): PagingSource<Int, ChatPreviewEntity> = paged(Where().apply {
        excludingSpace(excludedSpace)
        family(accountIds, network, protocol, label, search, includeLowPriority, includeNoMessageRooms, includePinnedRooms,
            includeMarkedUnreadRooms, includeMutedRooms, includeHiddenRooms, hasAccountFilter, hasIncludeUnknown)
    })

    override suspend fun getChatPreviewsExcludingSpace(
        excludedSpace: String?, accountIds: List<String>, network: String?, protocol: String?, label: String?,
        search: String?, includeLowPriority: Boolean, includeNoMessageRooms: Boolean, includePinnedRooms: Boolean,
        includeMarkedUnreadRooms: Boolean, includeMutedRooms: Boolean, includeSendErrorRooms: Boolean,
        includeSpecialLocalRooms: Boolean, includeStandardRooms: Boolean, includeHiddenRooms: Boolean,
        includeReadReceiptRooms: Boolean, includeBroadcastRooms: Boolean, limit: Int, hasAccountFilter: Boolean,
        hasIncludeUnknown: Boolean,
    ): List<ChatPreviewEntity> = list(Where().apply {
        excludingSpace(excludedSpace)
        family(accountIds, network, protocol, label, search, includeLowPriority, includeNoMessageRooms, includePinnedRooms,
            includeMarkedUnreadRooms, includeMutedRooms, includeHiddenRooms, hasAccountFilter, hasIncludeUnknown)
    }, limit)

    /** Search covers every kind of chat: only the account, network, protocol and hidden filters apply. */
    private fun searchWhere(
        network: String?, protocol: String?, search: String?, accountIds: List<String>, includeHiddenRooms: Boolean,
        hasAccountFilter: Boolean, hasIncludeUnknown: Boolean,
    ) = Where().apply {
        family(accountIds, network, protocol, null, search, true, true, true, true, true, includeHiddenRooms,
            hasAccountFilter, hasIncludeUnknown)
    }

    @Deprecated("Deprecated")
    override fun pagedSearchChatPreviews(
        network: String?, protocol: String?, search: String?, accountIds: List<String>, includeHiddenRooms: Boolean,
        hasAccountFilter: Boolean, hasIncludeUnknown: Boolean,
    ): PagingSource<Int, ChatPreviewEntity> =
        paged(searchWhere(network, protocol, search, accountIds, includeHiddenRooms, hasAccountFilter, hasIncludeUnknown))

    @Deprecated("Deprecated")
    override suspend fun getSearchChatPreviews(
        includeHiddenRooms: Boolean, accountIds: List<String>, network: String?, protocol: String?, search: String?,
        limit: Int, hasAccountFilter: Boolean, hasIncludeUnknown: Boolean,
    ): List<ChatPreviewEntity> =
        list(searchWhere(network, protocol, search, accountIds, includeHiddenRooms, hasAccountFilter, hasIncludeUnknown), limit)

    override fun pagedUnreadChatPreviews(
        accountIds: List<String>, network: String?, protocol: String?, label: String?, search: String?,
        includeLowPriority: Boolean, includeNoMessageRooms: Boolean, includePinnedRooms: Boolean,
        includeMarkedUnreadRooms: Boolean, includeMutedRooms: Boolean, includeSendErrorRooms: Boolean,
        includeSpecialLocalRooms: Boolean, includeStandardRooms: Boolean, includeHiddenRooms: Boolean,
        includeReadReceiptRooms: Boolean, includeBroadcastRooms: Boolean, hasAccountFilter: Boolean,
        hasIncludeUnknown: Boolean,
    ): PagingSource<Int, ChatPreviewEntity> = paged(Where().apply {
        unread()
        family(accountIds, network, protocol, label, search, includeLowPriority, includeNoMessageRooms, includePinnedRooms,
            includeMarkedUnreadRooms, includeMutedRooms, includeHiddenRooms, hasAccountFilter, hasIncludeUnknown)
    })

    override suspend fun getUnreadChatPreviewsLimited(
        accountIds: List<String>, network: String?, protocol: String?, label: String?, search: String?,
        includeLowPriority: Boolean, includeNoMessageRooms: Boolean, includePinnedRooms: Boolean,
        includeMarkedUnreadRooms: Boolean, includeMutedRooms: Boolean, includeSendErrorRooms: Boolean,
        includeSpecialLocalRooms: Boolean, includeStandardRooms: Boolean, includeHiddenRooms: Boolean,
        includeReadReceiptRooms: Boolean, includeBroadcastRooms: Boolean, limit: Int, hasAccountFilter: Boolean,
        hasIncludeUnknown: Boolean,
    ): List<ChatPreviewEntity> = list(Where().apply {
        unread()
        family(accountIds, network, protocol, label, search, includeLowPriority, includeNoMessageRooms, includePinnedRooms,
            includeMarkedUnreadRooms, includeMutedRooms, includeHiddenRooms, hasAccountFilter, hasIncludeUnknown)
    }, limit)

    /** The chats of one space (Chat.spaceRoomId); a null space leaves the list unnarrowed. */
    private fun Where.inSpace(spaceId: String?) =
        term("(? IS NULL OR chatId IN (SELECT id FROM Chat WHERE spaceRoomId = ?))", spaceId, spaceId)

    override fun pagedSpaceChatPreviews(
        spaceId: String?, excludedSpace: String?, accountIds: List<String>, network: String?, protocol: String?,
        label: String?, search: String?, includeLowPriority: Boolean, includeNoMessageRooms: Boolean,
        includePinnedRooms: Boolean, includeMarkedUnreadRooms: Boolean, includeMutedRooms: Boolean,
        includeSendErrorRooms: Boolean, includeSpecialLocalRooms: Boolean, includeStandardRooms: Boolean,
        includeHiddenRooms: Boolean, includeReadReceiptRooms: Boolean, includeBroadcastRooms: Boolean,
        hasAccountFilter: Boolean, hasIncludeUnknown: Boolean,
    ): PagingSource<Int, ChatPreviewEntity> = paged(Where().apply {
        inSpace(spaceId)
        excludingSpace(excludedSpace)
        family(accountIds, network, protocol, label, search, includeLowPriority, includeNoMessageRooms, includePinnedRooms,
            includeMarkedUnreadRooms, includeMutedRooms, includeHiddenRooms, hasAccountFilter, hasIncludeUnknown)
    })

    override suspend fun getSpaceChatPreviews(
        spaceId: String?, excludedSpace: String?, accountIds: List<String>, network: String?, protocol: String?,
        label: String?, search: String?, includeLowPriority: Boolean, includeNoMessageRooms: Boolean,
        includePinnedRooms: Boolean, includeMarkedUnreadRooms: Boolean, includeMutedRooms: Boolean,
        includeSendErrorRooms: Boolean, includeSpecialLocalRooms: Boolean, includeStandardRooms: Boolean,
        includeHiddenRooms: Boolean, includeReadReceiptRooms: Boolean, includeBroadcastRooms: Boolean, limit: Int,
        hasAccountFilter: Boolean, hasIncludeUnknown: Boolean,
    ): List<ChatPreviewEntity> = list(Where().apply {
        inSpace(spaceId)
        excludingSpace(excludedSpace)
        family(accountIds, network, protocol, label, search, includeLowPriority, includeNoMessageRooms, includePinnedRooms,
            includeMarkedUnreadRooms, includeMutedRooms, includeHiddenRooms, hasAccountFilter, hasIncludeUnknown)
    }, limit)

    /** The inbox: the filter family plus labels and the archived, muted and unread states (null: either). */
    private fun inboxWhere(
        excludedSpace: String?, accountIds: List<String>, network: String?, protocol: String?, label: String?,
        search: String?, labelIds: List<String>, includeLowPriority: Boolean, includeNoMessageRooms: Boolean,
        archived: Boolean?, includePinnedRooms: Boolean, includeMarkedUnreadRooms: Boolean, includeMutedRooms: Boolean,
        muted: Boolean?, unread: Boolean?, includeHiddenRooms: Boolean, hasAccountFilter: Boolean,
        hasIncludeUnknown: Boolean,
    ) = Where().apply {
        excludingSpace(excludedSpace)
        family(accountIds, network, protocol, label, search, includeLowPriority, includeNoMessageRooms, includePinnedRooms,
            includeMarkedUnreadRooms, includeMutedRooms, includeHiddenRooms, hasAccountFilter, hasIncludeUnknown)
        if (labelIds.isNotEmpty()) {
            term("roomId IN (SELECT roomId FROM RoomLabelAssignments WHERE labelId IN (${marks(labelIds.size)}))", *labelIds.toTypedArray())
        }
        term("(? IS NULL OR isArchived = ?)", archived, archived)
        term("(? IS NULL OR isEffectivelyMuted = ?)", muted, muted)
        term("(? IS NULL OR (unreadCount > 0 OR isMarkedUnread = 1) = ?)", unread, unread)
    }

    override fun pagedInboxChatPreviews(
        excludedSpace: String?, accountIds: List<String>, network: String?, protocol: String?, label: String?,
        search: String?, labelIds: List<String>, includeLowPriority: Boolean, includeNoMessageRooms: Boolean,
        archived: Boolean?, includePinnedRooms: Boolean, includeMarkedUnreadRooms: Boolean, includeMutedRooms: Boolean,
        includeSendErrorRooms: Boolean, muted: Boolean?, unread: Boolean?, includeHiddenRooms: Boolean,
        includeReadReceiptRooms: Boolean, hasAccountFilter: Boolean, hasIncludeUnknown: Boolean,
    ): PagingSource<Int, ChatPreviewEntity> = paged(
        inboxWhere(excludedSpace, accountIds, network, protocol, label, search, labelIds, includeLowPriority,
            includeNoMessageRooms, archived, includePinnedRooms, includeMarkedUnreadRooms, includeMutedRooms, muted, unread,
            includeHiddenRooms, hasAccountFilter, hasIncludeUnknown)
    )

    override suspend fun getInboxChatPreviews(
        excludedSpace: String?, accountIds: List<String>, network: String?, protocol: String?, label: String?,
        search: String?, labelIds: List<String>, includeLowPriority: Boolean, includeNoMessageRooms: Boolean,
        archived: Boolean?, includePinnedRooms: Boolean, includeMarkedUnreadRooms: Boolean, includeMutedRooms: Boolean,
        includeSendErrorRooms: Boolean, muted: Boolean?, unread: Boolean?, includeHiddenRooms: Boolean, limit: Int,
        includeReadReceiptRooms: Boolean, hasAccountFilter: Boolean, hasIncludeUnknown: Boolean,
    ): List<ChatPreviewEntity> = list(
        inboxWhere(excludedSpace, accountIds, network, protocol, label, search, labelIds, includeLowPriority,
            includeNoMessageRooms, archived, includePinnedRooms, includeMarkedUnreadRooms, includeMutedRooms, muted, unread,
            includeHiddenRooms, hasAccountFilter, hasIncludeUnknown),
        limit,
    )

    override fun observeChatPreviews(): Flow<List<ChatPreviewEntity>> =
        createFlow(database, false, arrayOf("ChatPreview")) { it.previewRows(RoomRawQuery(ALL)) }

    @Deprecated("Deprecated")
    override fun pagedRecentChatPreviews(): PagingSource<Int, ChatPreviewEntity> = paged(ALL, emptyList())

    override fun pagedAllChatPreviews(): PagingSource<Int, ChatPreviewEntity> = paged(ALL, emptyList())

    override fun pagedChatPreviewsByRoomIds(roomIds: List<String>): PagingSource<Int, ChatPreviewEntity> =
        paged("SELECT * FROM ChatPreview WHERE roomId IN (${marks(roomIds.size)})$ORDER", roomIds)

    /** The chats whose Chat row sits in the space [roomId]. */
    override fun observeChatPreviewForParent(roomId: String): PagingSource<Int, ChatPreviewEntity> =
        paged(Where().apply { inSpace(roomId) })

    @Deprecated("Deprecated")
    override fun filterChatPreviewUsingSearchPager(search: String, accountId: String): PagingSource<Int, ChatPreviewEntity> =
        paged(Where().apply { term("accountId = ?", accountId); matching(search) })

    override suspend fun getChatPreviewsForAccount(limit: Int, accountId: String): List<ChatPreviewEntity> =
        list(Where().apply { term("accountId = ?", accountId) }, limit)

    override suspend fun getAllChatPreview(limit: Int): List<ChatPreviewEntity> = list(ALL, emptyList(), limit)

    override suspend fun queryChatPreviewByRoomIds(conversationIds: List<String>, loadLimit: Int): List<ChatPreviewEntity> =
        list("SELECT * FROM ChatPreview WHERE roomId IN (${marks(conversationIds.size)})$ORDER", conversationIds, loadLimit)

    /** Invites, and message requests with unread messages, with their room's type and creation time. */
    override suspend fun getRequestOrInviteUnreadCandidates(): List<RequestOrInviteUnreadCandidate> = read {
        it.rows(
            "SELECT p.roomId, r.type, p.bridgeName, p.accountId, p.loginId, COALESCE(r.locallyCreatedAt, 0) " +
                "FROM ChatPreview p LEFT JOIN Rooms r ON r.roomId = p.roomId WHERE p.roomId IS NOT NULL " +
                "AND (p.isInvite = 1 OR (p.isMessageRequest = 1 AND (p.unreadCount > 0 OR p.isMarkedUnread = 1)))",
            emptyList(),
        ) { st ->
            RequestOrInviteUnreadCandidate(st.getText(0), st.textOrNull(1), st.textOrNull(2), st.textOrNull(3), st.textOrNull(4), st.getLong(5))
        }
    }

    override suspend fun getUnreadChatPreviews(): List<UnreadRoom> = read {
        it.rows(
            "SELECT roomId, accountId, loginId, bridgeName, network_id, protocol, hideFromInbox FROM ChatPreview " +
                "WHERE roomId IS NOT NULL AND (unreadCount > 0 OR isMarkedUnread = 1)",
            emptyList(),
        ) { st ->
            UnreadRoom(st.getText(0), st.textOrNull(1), st.textOrNull(2), st.textOrNull(3), st.textOrNull(4), st.textOrNull(5), st.getLong(6) != 0L)
        }
    }

    /** [query] is a LIKE pattern over the title, sender and message preview. */
    @Deprecated("Deprecated")
    override suspend fun queryChatPreviews(loadLimit: Int, accountId: String, query: String): List<ChatPreviewWithDraft> {
        val where = Where().apply { term("accountId = ?", accountId); matching(query) }
        return withDrafts(where, loadLimit)
    }

    @Deprecated("Deprecated")
    override suspend fun getChatPreviewsWithDrafts(limit: Int): List<ChatPreviewWithDraft> =
        withDrafts("SELECT * FROM ChatPreview WHERE hasDraft = 1$ORDER LIMIT ?", listOf(limit))

    /**
     * The inbox's category filter (ChatCategoryFilter), one term a field; a false flag or a null id
     * filters nothing. An empty protocol in [protocols] matches chats with an empty protocol.
     */
    private fun Where.category(
        protocols: List<String>, accountId: String?, networkId: String?, bridgeId: String?, labelId: String?,
        excludeNetworkSpaces: Boolean, filterLowPriority: Boolean, filterNotLowPriority: Boolean, filterArchived: Boolean,
        filterNotArchived: Boolean, filterUnread: Boolean, filterMessageSentByOther: Boolean, filterUserCanSend: Boolean,
        filterMainInboxOnly: Boolean, filterMessageRequestsOnly: Boolean, excludeMessageRequests: Boolean,
    ) {
        if (protocols.isNotEmpty()) term("protocol IN (${marks(protocols.size)})", *protocols.toTypedArray())
        term("(? IS NULL OR accountId = ?)", accountId, accountId)
        term("(? IS NULL OR network_id = ?)", networkId, networkId)
        term("(? IS NULL OR bridgeName = ?)", bridgeId, bridgeId)
        term("(? IS NULL OR roomId IN (SELECT roomId FROM RoomLabelAssignments WHERE labelId = ?))", labelId, labelId)
        term("(? = 0 OR bridgeRoomType IS NOT 'space')", excludeNetworkSpaces)
        term("(? = 0 OR isLowPriority = 1)", filterLowPriority)
        term("(? = 0 OR isLowPriority = 0)", filterNotLowPriority)
        term("(? = 0 OR isArchived = 1)", filterArchived)
        term("(? = 0 OR isArchived = 0)", filterNotArchived)
        term("(? = 0 OR unreadCount > 0 OR isMarkedUnread = 1)", filterUnread)
        term("(? = 0 OR senderIsMe = 0)", filterMessageSentByOther)
        term("(? = 0 OR isReadOnly IS NOT 1)", filterUserCanSend)
        term("(? = 0 OR isArchived = 0)", filterMainInboxOnly)
        term("(? = 0 OR isMessageRequest = 1)", filterMessageRequestsOnly)
        term("(? = 0 OR isMessageRequest = 0)", excludeMessageRequests)
    }

    /** The repo's [search] is a full-text pattern ("gym*" quoted) over the title, matched in ChatPreview_FTS. */
    private fun Where.titleMatching(search: String) =
        term(TITLE_MATCH, search)

    /** [draftSearch] is a LIKE pattern that also matches the text of the chat's draft. */
    private fun Where.matchingDraft(search: String, draftSearch: String) = term(
        "($TITLE_MATCH OR messagePreview LIKE ? OR CAST(chatId AS TEXT) IN (SELECT chatId FROM Drafts WHERE text LIKE ?))",
        search, draftSearch, draftSearch,
    )

    override suspend fun getChatPreviewsPaged(
        searchText: String,
        protocols: List<String>, accountId: String?, networkId: String?, bridgeId: String?, labelId: String?,
        excludeNetworkSpaces: Boolean, filterLowPriority: Boolean, filterNotLowPriority: Boolean, filterArchived: Boolean,
        filterNotArchived: Boolean, filterUnread: Boolean, filterMessageSentByOther: Boolean, filterUserCanSend: Boolean,
        filterMainInboxOnly: Boolean, filterMessageRequestsOnly: Boolean, excludeMessageRequests: Boolean,
        limit: Int,
    ): List<ChatPreviewEntity> = list(Where().apply {
        titleMatching(searchText)
        category(protocols, accountId, networkId, bridgeId, labelId, excludeNetworkSpaces, filterLowPriority,
            filterNotLowPriority, filterArchived, filterNotArchived, filterUnread, filterMessageSentByOther, filterUserCanSend,
            filterMainInboxOnly, filterMessageRequestsOnly, excludeMessageRequests)
    }, limit)

    override suspend fun getChatPreviewsPageForFilter(
        protocols: List<String>, accountId: String?, networkId: String?, bridgeId: String?, labelId: String?,
        excludeNetworkSpaces: Boolean, filterLowPriority: Boolean, filterNotLowPriority: Boolean, filterArchived: Boolean,
        filterNotArchived: Boolean, filterUnread: Boolean, filterMessageSentByOther: Boolean, filterUserCanSend: Boolean,
        filterMainInboxOnly: Boolean, filterMessageRequestsOnly: Boolean, excludeMessageRequests: Boolean,
        excludeHidden: Boolean,
        limit: Int,
    ): List<ChatPreviewEntity> = list(Where().apply {
        category(protocols, accountId, networkId, bridgeId, labelId, excludeNetworkSpaces, filterLowPriority,
            filterNotLowPriority, filterArchived, filterNotArchived, filterUnread, filterMessageSentByOther, filterUserCanSend,
            filterMainInboxOnly, filterMessageRequestsOnly, excludeMessageRequests)
        term("(? = 0 OR hideFromInbox = 0)", excludeHidden)
    }, limit)

    override suspend fun getChatPreviewsWithDraftsPagedForSearch(
        searchText: String,
        draftSearchText: String,
        protocols: List<String>, accountId: String?, networkId: String?, bridgeId: String?, labelId: String?,
        excludeNetworkSpaces: Boolean, filterLowPriority: Boolean, filterNotLowPriority: Boolean, filterArchived: Boolean,
        filterNotArchived: Boolean, filterUnread: Boolean, filterMessageSentByOther: Boolean, filterUserCanSend: Boolean,
        filterMainInboxOnly: Boolean, filterMessageRequestsOnly: Boolean, excludeMessageRequests: Boolean,
        limit: Int,
        filterByProtocols: Boolean,
        includeEmptyProtocol: Boolean,
    ): List<ChatPreviewWithDraft> {
        val where = Where().apply {
            term("hasDraft = 1")
            matchingDraft(searchText, draftSearchText)
            category(protocols, accountId, networkId, bridgeId, labelId, excludeNetworkSpaces, filterLowPriority,
            filterNotLowPriority, filterArchived, filterNotArchived, filterUnread, filterMessageSentByOther, filterUserCanSend,
            filterMainInboxOnly, filterMessageRequestsOnly, excludeMessageRequests)
        }
        return withDrafts(where, limit)
    }

    override suspend fun getChatPreviewsWithDraftsPageForFilter(
        protocols: List<String>, accountId: String?, networkId: String?, bridgeId: String?, labelId: String?,
        excludeNetworkSpaces: Boolean, filterLowPriority: Boolean, filterNotLowPriority: Boolean, filterArchived: Boolean,
        filterNotArchived: Boolean, filterUnread: Boolean, filterMessageSentByOther: Boolean, filterUserCanSend: Boolean,
        filterMainInboxOnly: Boolean, filterMessageRequestsOnly: Boolean, excludeMessageRequests: Boolean,
        limit: Int,
        filterByProtocols: Boolean,
        includeEmptyProtocol: Boolean,
    ): List<ChatPreviewWithDraft> {
        val where = Where().apply {
            term("hasDraft = 1")
            category(protocols, accountId, networkId, bridgeId, labelId, excludeNetworkSpaces, filterLowPriority,
            filterNotLowPriority, filterArchived, filterNotArchived, filterUnread, filterMessageSentByOther, filterUserCanSend,
            filterMainInboxOnly, filterMessageRequestsOnly, excludeMessageRequests)
        }
        return withDrafts(where, limit)
    }

    override suspend fun getChatPreviewsWithDrafts(limit: Int, firstWordLikeQuery: String, messageLikeQuery: String): List<ChatPreviewWithDraft> {
        val where = Where().apply {
            term("hasDraft = 1")
            matchingDraft(firstWordLikeQuery, messageLikeQuery)
        }
        return withDrafts(where, limit)
    }

    /** Chats with a reminder set (currentReminder). */
    override suspend fun getChatPreviewsPageForReminders(limit: Int): List<ChatPreviewEntity> =
        list(Where().apply { term("currentReminder IS NOT NULL") }, limit)

    override suspend fun getChatPreviewsWithReminders(limit: Int, firstWordLikeQuery: String): List<ChatPreviewEntity> =
        list(Where().apply { term("currentReminder IS NOT NULL"); titleMatching(firstWordLikeQuery) }, limit)

    private companion object {
        const val ORDER = " ORDER BY timestamp DESC, chatId DESC"
        const val ALL = "SELECT * FROM ChatPreview$ORDER"
        const val TITLE_MATCH = "rowid IN (SELECT docid FROM ChatPreview_FTS WHERE ChatPreview_FTS MATCH ?)"
    }
}
