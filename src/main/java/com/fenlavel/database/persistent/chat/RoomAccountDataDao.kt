package com.fenlavel.database.persistent.chat

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

@Dao
interface RoomAccountDataDao {
    /**
     * When the roomId and type pair already exists, data and timestamp are overwritten instead of a
     * row being added.
     */
    @Upsert
    suspend fun insert(entity: RoomAccountDataEntity)

    @Query("DELETE FROM RoomAccountData")
    suspend fun deleteAll()

    @Query("SELECT * FROM RoomAccountData WHERE roomId = :roomId")
    suspend fun getByRoomId(roomId: String): List<RoomAccountDataEntity>

    /**
     * Yields null when the room has no entry of this type.
     * The composite key allows at most one match, and the result is null when there is none.
     */
    @Query("SELECT * FROM RoomAccountData WHERE roomId = :roomId AND type = :type")
    suspend fun getByRoomIdAndType(
        roomId: String,
        type: String
    ): RoomAccountDataEntity?

    @Query("DELETE FROM RoomAccountData WHERE roomId = :roomId AND type = :type")
    suspend fun deleteByType(
        roomId: String,
        type: String
    )

    suspend fun getAll(): List<RoomAccountDataEntity>
}
