package com.fenlavel.database.persistent.chat

interface RoomAccountDataDao {
    suspend fun insert(entity: RoomAccountDataEntity)

    suspend fun getByRoomId(roomId: String): List<RoomAccountDataEntity>

    /**
     * Yields null when the room has no entry of this type.
     */
    suspend fun getByRoomIdAndType(
        roomId: String,
        type: String
    ): RoomAccountDataEntity?

    suspend fun deleteByType(
        roomId: String,
        type: String
    )

    suspend fun getAll(): List<RoomAccountDataEntity>
}
