/*
 * Declares chat-row persistence: an upsert that returns the row id, deletes, lookups, field
 * updates and Flow observers. Two lookups have default bodies. getChatBySpaceRoomId hands the rows
 * from getChatsBySpaceRoomId to ChatRowPicker.pickChat. findByOutgoingRoomId loads every chat,
 * filters them by outgoingRoomId in memory, and passes the result to the same picker.
 */
package com.fenlavel.database.persistent.chat

import kotlinx.coroutines.flow.Flow

interface ChatDao {
    /** The chat's row id. */
    suspend fun upsert(chat: ChatEntity): Long

    suspend fun deleteById(id: Int)

    /** The chat row with this id, or null. */
    suspend fun getChatById(id: Int): ChatEntity?

    suspend fun getChatBySpaceRoomId(spaceRoomId: String) =
        ChatRowPicker.pickChat("spaceRoomId", spaceRoomId, getChatsBySpaceRoomId(spaceRoomId))

    suspend fun updateName(chatId: Int, name: String?)

    suspend fun updateTopic(chatId: Int, topic: String?)

    suspend fun updateField(id: Int, value: String)

    suspend fun getAllChats(): List<ChatEntity>

    suspend fun findByOutgoingRoomId(outgoingRoomId: String) =
        ChatRowPicker.pickChat("outgoingRoomId", outgoingRoomId, getAllChats().filter { it.outgoingRoomId == outgoingRoomId })

    fun observeAll(count: Int): Flow<List<ChatEntity>>

    fun observeChats(count: Int): Flow<List<ChatEntity>>

    suspend fun getChatsBySpaceRoomId(spaceRoomId: String): List<ChatEntity>

    suspend fun getChatsByCount(count: Int): List<ChatEntity>
}
