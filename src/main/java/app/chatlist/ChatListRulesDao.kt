package app.chatlist

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.fenlavel.database.persistent.inboxrules.ChatListRulesData

@Dao
interface ChatListRulesDao {
    /**
     * Yields null when the table is empty; only one row is read.
     */
    @Query("SELECT * FROM ChatListRules")
    suspend fun getAll(): ChatListRulesEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(subscription: ChatListRulesEntity)

    /**
     * Rewrites the stored rules' "discordgo.<id>" keys (normalizeDiscordRules); the rewritten
     * rules, or null when no row is stored or no key needed it.
     */
    @Transaction
    suspend fun migrateDiscordGuildChatListRuleKeys(): ChatListRulesData? {
        val stored = getAll() ?: return null
        val migrated = stored.data.normalizeDiscordRules()
        if (migrated === stored.data) return null
        upsert(stored.copy(data = migrated))
        return migrated
    }
}
