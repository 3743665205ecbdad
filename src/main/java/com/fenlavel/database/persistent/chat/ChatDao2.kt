package com.fenlavel.database.persistent.chat

import androidx.compose.animation.core.w1_2
import androidx.compose.foundation.gestures.e_2
import androidx.compose.foundation.layout.e1_2
import androidx.compose.material.ripple.i_2
import androidx.room.RoomDatabase
import androidx.room.util.a_2
import androidx.work.impl.model.h0_2
import androidx.work.impl.model.i0_2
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
        val observeAllChatsQuery = ChatSpaceRoomIdQuery(mode, 0)
        return e1_2.r(database, false, arrayOf("chat"), observeAllChatsQuery)
    }

    /**
     * Pairs the insert adapter with the update adapter for upsert.
     */
    val upsertHelper = i_2(ChatInsertAdapter(), 2, ChatUpdateAdapter())
    override suspend fun upsert(entity: ChatEntity): Long {
        // Returns a Long, unlike the other writes, which return Unit.
        return a_2.f(database, false, true, w1_2(this, 8, entity))
    }

    override suspend fun getAllChats(): List<ChatEntity> {
        val getAllChatsQuery = e_2(20)
        return a_2.f(database, true, false, getAllChatsQuery)
    }

    override fun observeBySpaceRoomId(roomId: Int): Flow<List<ChatEntity>> {
        val observeBySpaceRoomIdQuery = ChatRoomQuery(roomId)
        return e1_2.r(database, false, arrayOf("chat"), observeBySpaceRoomIdQuery)
    }

    /**
     * Takes the space room id as a String, while observeBySpaceRoomId takes an Int.
     */
    override suspend fun getChatsBySpaceRoomId(roomId: String): List<ChatEntity> {
        val getChatsBySpaceRoomIdQuery = ChatRoomQueries(roomId, 0)
        return a_2.f(database, true, false, getChatsBySpaceRoomIdQuery)
    }

    override suspend fun updateName(chatId: Int, name: String?): Unit {
        val updateNameQuery = h0_2(name, chatId)
        return a_2.f(database, false, true, updateNameQuery)
    }

    override suspend fun updateTopic(chatId: Int, topic: String?): Unit {
        val updateTopicQuery = MultiLambda(chatId, 1, topic)
        return a_2.f(database, false, true, updateTopicQuery)
    }

    override suspend fun updateField(id: Int, name: String): Unit {
        val updateFieldQuery = i0_2(name, id, 1)
        return a_2.f(database, false, true, updateFieldQuery)
    }

    override suspend fun getChatsByCount(limit: Int): List<ChatEntity> {
        val getChatsByCountQuery = ChatDeleteQuery(limit)
        return a_2.f(database, true, false, getChatsByCountQuery)
    }

    override suspend fun deleteById(chatId: Int): Unit {
        val deleteByIdQuery = ChatByIdQuery(chatId, 0)
        return a_2.f(database, false, true, deleteByIdQuery)
    }
}
