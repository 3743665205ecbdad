/*
 * Room DAO exposing every network visibility setting as a Flow that emits again when that table
 * changes.
 */
package com.fenlavel.database.persistent.bridges

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface NetworkVisibilityDao {
    @Query("SELECT * FROM NetworkVisibilitySettings")
    fun observeVisibilitySettings(): Flow<List<NetworkVisibilitySettings>>
}
