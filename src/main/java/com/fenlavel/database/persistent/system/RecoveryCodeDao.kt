/*
 * Reads the RecoveryCodeInfo row with the highest id, or null when the table is empty, and inserts
 * or updates a row.
 */
package com.fenlavel.database.persistent.system

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

@Dao
interface RecoveryCodeDao {
  @Query("SELECT * FROM RecoveryCodeInfo ORDER BY id DESC LIMIT 1")
  suspend fun getLatest(): RecoveryCodeInfoEntity?

  @Upsert
  suspend fun save(info: RecoveryCodeInfoEntity)
}
