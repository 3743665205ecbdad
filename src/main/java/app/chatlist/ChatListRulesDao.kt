package app.chatlist

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ChatListRulesDao {
    /**
     * Yields null when the table is empty; only one row is read.
     */
    @Query("SELECT * FROM ChatListRules")
    suspend fun getAll(): ChatListRulesEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(subscription: ChatListRulesEntity)
}
