/*
 * Declares the Room queries over DisabledNotificationsForAccount: a replacing insert, a lookup and
 * a delete by the bridgeKey and accountId pair, and full reads either as a one-shot list or as an
 * observed Flow.
 */
package com.fenlavel.database.persistent.notification

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface DisabledNotificationsDao {

    /**
     * The row holds only its key, so replacing an existing pair leaves the table as it was rather
     * than raising a conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveDisabledNotification(disabledNotification: DisabledNotificationsForAccount)

    /**
     * Emits a new list whenever the table changes, whereas getAllDisabledNotifications reads once.
     */
    @Query("SELECT * FROM DisabledNotificationsForAccount")
    fun observeDisabledNotifications(): Flow<List<DisabledNotificationsForAccount>>

    @Query("SELECT * FROM DisabledNotificationsForAccount WHERE bridgeKey = :bridgeKey AND accountId = :accountId")
    suspend fun findDisabledNotification(bridgeKey: String, accountId: String): DisabledNotificationsForAccount?

    @Query("SELECT * FROM DisabledNotificationsForAccount")
    suspend fun getAllDisabledNotifications(): List<DisabledNotificationsForAccount>

    /**
     * Deleting a pair that isn't stored affects no rows and raises no error.
     */
    @Query("DELETE FROM DisabledNotificationsForAccount WHERE bridgeKey = :bridgeKey AND accountId = :accountId")
    suspend fun deleteDisabledNotifications(bridgeKey: String, accountId: String)
}
