package com.fenlavel.database.persistent.chat

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

@Dao
public interface RoomAccountDataDao {
  /**
   * When the roomId and type pair already exists, data and timestamp are overwritten instead of a
   * row being added.
   */
  @Upsert
  public suspend fun insert(accountData: RoomAccountData)

  @Query("DELETE FROM RoomAccountData")
  public suspend fun deleteAll()

  @Query("SELECT * FROM RoomAccountData WHERE roomId = :roomId")
  public suspend fun getByRoomId(roomId: String): List<RoomAccountData>

  /**
   * The composite key allows at most one match, and the result is null when there is none.
   */
  @Query("SELECT * FROM RoomAccountData WHERE roomId = :roomId AND type = :type")
  public suspend fun getByRoomIdAndType(roomId: String, type: String): RoomAccountData?

  @Query("DELETE FROM RoomAccountData WHERE roomId = :roomId AND type = :type")
  public suspend fun deleteByType(roomId: String, type: String)
}
