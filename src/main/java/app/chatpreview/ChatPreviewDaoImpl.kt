package app.chatpreview

import androidx.collection.ArrayMap
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.fenlavel.database.persistent.messages.CustomEmoji
import com.fenlavel.database.persistent.messages.DraftEntity
import com.fenlavel.database.persistent.messages.Mention
import json.primarySerializer
import kotlinx.serialization.builtins.ListSerializer
import waveform.stringToWaveformList
import converters.serializeList
import kotlinx.coroutines.flow.Flow

/**
 * The ChatPreview table's DAO, the class the generated paging sources and relation loaders name.
 * Rows are written through the sixty-column insert and update adapters and read back by the
 * generated row reader (ChatListLoader).
 */
class ChatPreviewDaoImpl(val database: RoomDatabase) : ChatPreviewDao {
    private val insertAdapter = ChatPreviewInsertAdapter()
    private val updateAdapter = ChatPreviewUpdateAdapter()
    private val upsertAdapter = EntityUpsertAdapter(insertAdapter, updateAdapter)

    private suspend fun write(block: (SQLiteConnection) -> Unit) = performSuspending(database, false, true, block)

    private suspend fun <T> read(block: (SQLiteConnection) -> T): T = performSuspending(database, true, false, block)

    private fun SQLiteConnection.bindAll(statement: SQLiteStatement, args: List<Any?>) {
        args.forEachIndexed { index, arg ->
            when (arg) {
                null -> statement.bindNull(index + 1)
                is String -> statement.bindText(index + 1, arg)
                is Boolean -> statement.bindLong(index + 1, if (arg) 1L else 0L)
                else -> statement.bindLong(index + 1, (arg as Number).toLong())
            }
        }
    }

    private fun <T> SQLiteConnection.rows(sql: String, args: List<Any?>, row: (SQLiteStatement) -> T): List<T> =
        prepare(sql).use { statement ->
            bindAll(statement, args)
            buildList { while (statement.step()) add(row(statement)) }
        }

    private fun SQLiteConnection.exec(sql: String, args: List<Any?> = emptyList()): Int {
        prepare(sql).use { statement ->
            bindAll(statement, args)
            statement.step()
        }
        return prepare("SELECT changes()").use { if (it.step()) it.getLong(0).toInt() else 0 }
    }

    /** Whole rows, read by the table's generated row reader. */
    @Suppress("UNCHECKED_CAST")
    private fun SQLiteConnection.previewRows(sql: String, args: List<Any?>): List<ChatPreviewEntity> =
        ChatListLoader(RoomRawQuery(sql) { bindAll(it, args) }, this@ChatPreviewDaoImpl, 1).invoke(this) as List<ChatPreviewEntity>

    private fun previews(sql: String, args: List<Any?> = emptyList()): suspend () -> List<ChatPreviewEntity> =
        { read { it.previewRows(sql, args) } }

    private fun observePreviews(sql: String, args: List<Any?> = emptyList()): Flow<List<ChatPreviewEntity>> =
        createFlow(database, false, arrayOf("ChatPreview")) { it.previewRows(sql, args) }

    override suspend fun insertChatPreviews(chatPreview: ArrayList<ChatPreviewEntity>) =
        write { connection -> chatPreview.forEach { insertAdapter.insert(connection, it) } }

    override suspend fun deleteChatPreviews(chatPreviews: List<ChatPreviewEntity>) = write { connection ->
        chatPreviews.forEach { connection.exec("DELETE FROM ChatPreview WHERE chatId = ?", listOf(it.chatId)) }
    }

    override suspend fun upsertChatPreview(chatPreview: ChatPreviewEntity) =
        write { upsertAdapter.upsert(it, chatPreview) }

    override suspend fun updateChatPreviews(chatPreviews: ArrayList<ChatPreviewEntity>) =
        write { connection -> chatPreviews.forEach { updateAdapter.handle(connection, it) } }

    override suspend fun getAllRoomIds(): List<String> =
        read { it.rows("SELECT roomId FROM ChatPreview WHERE roomId IS NOT NULL", emptyList()) { st -> st.getText(0) } }

    override suspend fun getMutedChatPreviews(): List<ChatPreviewEntity> =
        previews("SELECT * FROM ChatPreview WHERE isEffectivelyMuted = 1")()

    override fun observeInboxChats(): Flow<List<ChatPreviewEntity>> = observePreviews(INBOX)

    override suspend fun getInboxChatPreviews(): List<ChatPreviewEntity> = previews(INBOX)()

    /** The draft flag (hasDraft) the drafts set and clear: ChatPreviewFlagUpdate's kind 0, the chat id bound as text. */
    override suspend fun setArchived(chatId: String, archived: Boolean) =
        write { ChatPreviewFlagUpdate(chatId, 0, archived)(it) }

    override suspend fun getChatPreviewsByPage(offset: Int): List<ChatPreviewEntity> =
        previews("SELECT * FROM ChatPreview ORDER BY timestamp DESC LIMIT ? OFFSET ?", listOf(PAGE_SIZE, offset))()

    /** The pinned chats' ids in their pinned order. */
    override suspend fun getPreviewOrders(): List<Int> =
        read { it.rows("SELECT chatId FROM ChatPreview WHERE isPinned = 1 ORDER BY timestamp DESC", emptyList()) { st -> st.getLong(0).toInt() } }

    override suspend fun isChatPinned(chatId: String): Boolean =
        read { it.rows("SELECT isPinned FROM ChatPreview WHERE chatId = ?", listOf(chatId.toInt())) { st -> st.getLong(0) != 0L } }
            .firstOrNull() ?: false

    override suspend fun getAllChatPreviews(): List<ChatPreviewEntity> = previews("SELECT * FROM ChatPreview")()

    override suspend fun deleteChatPreview(chatId: String) =
        write { it.exec("DELETE FROM ChatPreview WHERE chatId = ?", listOf(chatId.toInt())) }

    override suspend fun deleteChatPreviewByRoomId(roomId: String): ChatPreviewEntity? =
        previews("SELECT * FROM ChatPreview WHERE roomId = ? LIMIT 1", listOf(roomId))().firstOrNull()

    override suspend fun loadChatPreviewById(chatId: Int): ChatPreviewEntity =
        previews("SELECT * FROM ChatPreview WHERE chatId = ?", listOf(chatId))().firstOrNull()
            ?: throw IllegalStateException("No chat preview for chat $chatId")

    override fun observeChatPreview(chatId: Int): Flow<ChatPreviewEntity?> =
        createFlow(database, false, arrayOf("ChatPreview")) {
            it.previewRows("SELECT * FROM ChatPreview WHERE chatId = ?", listOf(chatId)).firstOrNull()
        }

    override suspend fun getPinnedRoomIds(limit: Int): List<String> = read {
        it.rows("SELECT roomId FROM ChatPreview WHERE isPinned = 1 AND roomId IS NOT NULL ORDER BY timestamp DESC LIMIT ?", listOf(limit)) { st ->
            st.getText(0)
        }
    }

    /**
     * Invites come first because "isInvite = 1" yields 1 or 0 and DESC puts 1 on top. Then newest
     * timestamp first; SQLite sorts NULL timestamps last under DESC. Low-priority chats show only
     * when merged; hidden, archived and pinned chats are excluded.
     */
    override fun observeRooms(): RoomTable = object : LimitOffsetPagingSource<ChatPreviewEntity>(
        RoomRawQuery("SELECT * FROM ChatPreview where ((isLowPriority = 0 OR isMergedChat = 1) AND hideFromInbox = 0) AND isArchived = 0 AND isPinned = 0 ORDER BY isInvite = 1 DESC, timestamp DESC"),
        database,
        "ChatPreview",
    ) {
        override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<ChatPreviewEntity> =
            @Suppress("UNCHECKED_CAST")
            read { ChatListLoader(limitOffsetQuery, this@ChatPreviewDaoImpl, 1).invoke(it) as List<ChatPreviewEntity> }
    }

    /** One entry per chat with unread messages. */
    override fun observeUnreadCounts(): Flow<List<ChatPreview>> =
        createFlow(database, false, arrayOf("ChatPreview")) {
            it.rows("SELECT chatId FROM ChatPreview WHERE unreadCount > 0 OR isMarkedUnread = 1", emptyList()) { ChatPreview() }
        }

    override suspend fun deleteMutedActions(chatPreviewId: Int) =
        write { it.exec("DELETE FROM MuteInboxAction WHERE chatPreviewId = ?", listOf(chatPreviewId)) }

    override fun observeLastReminder(chatPreviewId: Long): Flow<Long?> =
        createFlow(database, false, arrayOf("ChatPreview")) {
            it.rows("SELECT lastReminder FROM ChatPreview WHERE chatId = ?", listOf(chatPreviewId)) { st -> st.getLong(0) }.firstOrNull()
        }

    override fun observeChatPreviews(limit: Int): Flow<List<ChatPreviewEntity>> =
        observePreviews("SELECT * FROM ChatPreview ORDER BY timestamp DESC LIMIT ?", listOf(limit))

    override suspend fun updateReminderState(chatPreviewId: Int, timestamp: Long) =
        write { it.exec("UPDATE ChatPreview SET lastReminder = ? WHERE chatId = ?", listOf(timestamp, chatPreviewId)) }

    override suspend fun deleteAllMutedActions() = write { it.exec("DELETE FROM MuteInboxAction") }

    override suspend fun getLastReminder(chatPreviewId: String): LastReminder? = read {
        it.rows("SELECT lastReminder FROM ChatPreview WHERE chatId = ? AND lastReminder > 0", listOf(chatPreviewId.toInt())) { LastReminder() }
            .firstOrNull()
    }

    /** The chats that show the room: its own preview's chat and the chat the room is linked to. */
    override suspend fun getChatIdsForRoom(roomId: String, matrixRoomId: String): List<String> = read {
        it.rows(
            "SELECT chatId FROM ChatPreview WHERE roomId = ? UNION SELECT relatedChatId FROM Rooms WHERE roomId = ? AND relatedChatId IS NOT NULL",
            listOf(roomId, matrixRoomId),
        ) { st -> st.getLong(0).toString() }
    }

    override suspend fun clearInboxFlags() = write { it.exec("UPDATE ChatPreview SET hideFromInbox = 0") }

    override suspend fun updateRoomFlags(roomId: String, muteReasons: List<MuteReason>, isEffectivelyMuted: Boolean, hideFromInbox: Boolean) =
        write {
            it.exec(
                "UPDATE ChatPreview SET muteReasons = ?, isEffectivelyMuted = ?, hideFromInbox = ? WHERE roomId = ?",
                listOf(serializeList(muteReasons), isEffectivelyMuted, hideFromInbox, roomId),
            )
        }

    override suspend fun clearAll() = write { it.exec("DELETE FROM ChatPreview") }

    override suspend fun countChatsByLogin(login: String): Boolean =
        read { it.rows("SELECT COUNT(1) FROM ChatPreview WHERE loginId = ?", listOf(login)) { st -> st.getLong(0) > 0 }.first() }

    override suspend fun getRoomNames(): List<String> =
        read { it.rows("SELECT title FROM ChatPreview", emptyList()) { st -> st.getText(0) } }

    override suspend fun dropAll() = clearAll()

    override suspend fun deleteAll() = clearAll()

    /**
     * The Drafts relation of the chat-preview queries: each key of [drafts] (a chat id) gets its
     * Drafts row; chats without one keep null. Columns are decoded as MessageDaoImpl.getDraft does.
     */
    fun fillDrafts(connection: SQLiteConnection, drafts: ArrayMap<String, DraftEntity?>) {
        if (drafts.isEmpty()) return
        val keys = drafts.keys.toList()
        val st = connection.prepare("SELECT * FROM Drafts WHERE chatId IN (${keys.joinToString(",") { "?" }})")
        try {
            keys.forEachIndexed { i, key -> st.bindText(i + 1, key) }
            fun col(name: String) = androidx.room.util.getColumnIndexOrThrow(st, name)
            fun text(name: String) = if (st.isNull(col(name))) null else st.getText(col(name))
            while (st.step()) {
                val chatId = st.getText(col("chatId"))
                if (!drafts.containsKey(chatId)) continue
                drafts[chatId] = DraftEntity(chatId, st.getLong(col("timestamp")), text("inReplyToId"),
                    if (st.isNull(col("replyToThreadBottom"))) null else st.getLong(col("replyToThreadBottom")) != 0L,
                    text("inEditionToId"), text("inQuoteToId"), text("relatesToSenderId"), text("relatesToContent"),
                    text("text"), text("voice"), stringToWaveformList<Int>(text("audioWaveform")),
                    primarySerializer.decodeFromString(ListSerializer(Mention.serializer()), st.getText(col("mentions"))),
                    primarySerializer.decodeFromString(ListSerializer(CustomEmoji.serializer()), st.getText(col("customEmojis"))))
            }
        } finally {
            st.close()
        }
    }

    private companion object {
        const val PAGE_SIZE = 50
        const val INBOX = "SELECT * FROM ChatPreview WHERE hideFromInbox = 0 AND isArchived = 0 ORDER BY isPinned DESC, timestamp DESC"
    }
}
