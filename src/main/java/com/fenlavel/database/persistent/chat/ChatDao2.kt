package com.fenlavel.database.persistent.chat

import androidx.compose.foundation.layout.e1_2
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.a_2
import androidx.sqlite.SQLiteConnection
import androidx.work.impl.model.ChatUpdateAction
import androidx.work.impl.model.ScheduleOverrideUpdate
import com.fenlavel.chat.booper.onboarding.MultiLambda
import kotlinx.coroutines.flow.Flow

/**
 * Every read below passes true, false and every write passes false, true to a_2.f; keep that
 * pairing when adding a method.
 */
class ChatDao2(
    private val database: RoomDatabase,
) : ChatDao {

    override fun observeAll(mode: Int): Flow<List<ChatEntity>> {
        // The table array lists what this flow depends on, so a query that reads another table
        // must add it here.
        // The first chats, at most mode of them.
        val observeAllChatsQuery = { connection: SQLiteConnection -> readChats(connection, "select * from chat order by id asc limit ?", mode) }
        return e1_2.r(database, false, arrayOf("chat"), observeAllChatsQuery)
    }

    /**
     * Pairs the insert adapter with the update adapter for upsert.
     */
    val upsertHelper = EntityUpsertAdapter(ChatInsertAdapter(), ChatUpdateAdapter())
    override suspend fun upsert(entity: ChatEntity): Long {
        // Returns a Long, unlike the other writes, which return Unit.
        // The upsert returns the row id (w1_2's case 8 holds the same call; that holder waits for screens).
        return a_2.f(database, false, true) { connection: SQLiteConnection -> upsertHelper.upsertAndReturnId(connection, entity) }
    }

    override suspend fun getAllChats(): List<ChatEntity> {
        // The shipped group's case (e_2 case 20) bound a null outgoing room id and always threw.
        val getAllChatsQuery = { connection: SQLiteConnection -> readChats(connection, "select * from chat order by id asc") }
        return a_2.f(database, true, false, getAllChatsQuery)
    }

    override fun observeChats(roomId: Int): Flow<List<ChatEntity>> {
        // The first chats, at most roomId (the interface's count) of them.
        val observeBySpaceRoomIdQuery = { connection: SQLiteConnection -> readChats(connection, "select * from chat order by id asc limit ?", roomId) }
        return e1_2.r(database, false, arrayOf("chat"), observeBySpaceRoomIdQuery)
    }

    /**
     * Takes the space room id as a String, while observeBySpaceRoomId takes an Int.
     */
    override suspend fun getChatsBySpaceRoomId(roomId: String): List<ChatEntity> {
        val getChatsBySpaceRoomIdQuery = ChatRoomQueries(roomId, 0)
        @Suppress("UNCHECKED_CAST")
        return a_2.f(database, true, false, getChatsBySpaceRoomIdQuery) as List<ChatEntity>
    }

    override suspend fun updateName(chatId: Int, name: String?): Unit {
        val updateNameQuery = ScheduleOverrideUpdate(name, chatId, 1)
        a_2.f(database, false, true, updateNameQuery)
    }

    override suspend fun updateTopic(chatId: Int, topic: String?): Unit {
        val updateTopicQuery = MultiLambda(chatId, 1, topic)
        a_2.f(database, false, true) { connection: SQLiteConnection -> updateTopicQuery.invoke(connection) }
    }

    override suspend fun updateField(id: Int, name: String): Unit {
        val updateFieldQuery = ChatUpdateAction(name, id)
        a_2.f(database, false, true, updateFieldQuery)
    }

    override suspend fun getChatsByCount(limit: Int): List<ChatEntity> {
        val getChatsByCountQuery = { connection: SQLiteConnection -> readChats(connection, "select * from chat order by id asc limit ?", limit) }
        return a_2.f(database, true, false, getChatsByCountQuery)
    }

    override suspend fun deleteById(chatId: Int): Unit {
        val deleteByIdQuery = ChatDeleteQuery(chatId, 0)
        a_2.f(database, false, true, deleteByIdQuery)
    }

    override suspend fun getChatById(id: Int): ChatEntity? =
        a_2.f(database, true, false, ChatByIdQuery(id)) as ChatEntity?

    /** The chat rows the query reads, by column name, with its Int arguments bound in order. */
    private fun readChats(connection: SQLiteConnection, sql: String, vararg args: Int): List<ChatEntity> =
        connection.prepare(sql).use { statement ->
            args.forEachIndexed { i, arg -> statement.bindLong(i + 1, arg.toLong()) }
            val columns = (0 until statement.getColumnCount()).associateBy { statement.getColumnName(it) }
            fun text(name: String) = columns.getValue(name).let { if (statement.isNull(it)) null else statement.getText(it) }
            val result = ArrayList<ChatEntity>()
            while (statement.step()) {
                result.add(
                    ChatEntity(
                        outgoingRoomId = text("outgoingRoomId").orEmpty(),
                        chatId = statement.getLong(columns.getValue("id")).toInt(),
                        mergedAvatarPath = text("mergedAvatarPath"),
                        spaceRoomId = text("spaceRoomId"),
                    ),
                )
            }
            result
        }
}
