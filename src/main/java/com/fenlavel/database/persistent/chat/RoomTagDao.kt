/*
 * Declares suspend reads, upserts and deletes of RoomTagEntity rows per room, plus an existence
 * check across several rooms.
 */
package com.fenlavel.database.persistent.chat

interface RoomTagDao {
    suspend fun getRoomTags(roomId: String): List<RoomTagEntity>

    suspend fun upsertTags(tags: List<RoomTagEntity>)

    suspend fun deleteRoomTags(roomId: String)

    suspend fun hasTagForRooms(roomIds: List<String>): Boolean

    suspend fun getTagsForRoom(roomId: String): List<RoomTagEntity>
}
