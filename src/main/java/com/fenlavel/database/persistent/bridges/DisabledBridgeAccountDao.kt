/*
 * Declares the Room operations on DisabledBridgeAccount rows: insert, list all, look up
 * disabled_at by bridge_id, and delete by bridge_id or by id.
 */
package com.fenlavel.database.persistent.bridges

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
@Suppress("Unused")
abstract class DisabledBridgeAccountDao {
    /**
     * With IGNORE, inserting an id that already exists keeps the stored row unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insert(disabledBridgeAccountEntity: DisabledBridgeAccountEntity)

    @Query("SELECT * FROM DisabledBridgeAccount")
    abstract suspend fun getAll(): List<DisabledBridgeAccountEntity>

    @Query("SELECT disabled_at as getRoomsByBridgeName FROM DisabledBridgeAccount WHERE bridge_id = :roomId")
    abstract suspend fun getRoomsByBridgeName(roomId: String): Long?

    @Query("DELETE FROM DisabledBridgeAccount WHERE bridge_id = :bridgeId")
    abstract suspend fun deleteByBridgeId(bridgeId: String): Unit

    @Query("DELETE FROM DisabledBridgeAccount WHERE id = :id")
    abstract suspend fun deleteById(id: String): Unit
}
