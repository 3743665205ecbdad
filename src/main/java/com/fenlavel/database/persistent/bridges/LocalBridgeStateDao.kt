/*
 * Room DAO for the LocalBridgeState table. getAll emits the whole table as a Flow, and
 * updateBridgeStates swaps the table's contents in a single transaction.
 */
package com.fenlavel.database.persistent.bridges

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface LocalBridgeStateDao {
    @Query("SELECT * FROM LocalBridgeState")
    fun getAll(): Flow<List<LocalBridgeStateEntity>>

    @Query("DELETE FROM LocalBridgeState")
    suspend fun deleteAllBridgeStates()

    /**
     * Rows are inserted in list order, so when two rows share a primary key, the later one
     * overwrites the earlier.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBridgeStates(bridgeStates: List<LocalBridgeStateEntity>)

    // Replaces all stored bridge states with the given ones.
    @Transaction
    suspend fun updateBridgeStates(entities: List<LocalBridgeStateEntity>) {
        // The delete must run before the insert, and the transaction keeps Flow observers from
        // seeing the empty table in between; an empty list leaves the table empty.
        deleteAllBridgeStates()
        insertBridgeStates(entities)
    }
}
