/*
 * Room DAO for muted rooms; insert upserts, so repeating an id does not fail, and findById returns
 * null when the id is absent.
 */
package com.fenlavel.database.persistent.chat

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

@Dao
public interface MutedRoomsDao {
  @Upsert
  public suspend fun insert(roomId: MutedRoomsEntity)

  @Query("SELECT * FROM MutedRoomsEntity")
  public suspend fun getAll(): List<MutedRoomsEntity>

  @Query("DELETE FROM MutedRoomsEntity")
  public suspend fun deleteAll()

  @Query("SELECT * FROM MutedRoomsEntity WHERE id = :id")
  public suspend fun findById(id: String): MutedRoomsEntity?
}
