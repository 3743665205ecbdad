package stats

import androidx.room.Dao
import androidx.room.Query
import com.fenlavel.database.persistent.system.SyncInfoEntity

/**
 * The app database's size figures and recorded syncs that the daily stats worker reports: the
 * depth of a table is its row count, the deepest room the one with the most messages.
 */
@Dao
interface StatsDao {
    @Query("SELECT COUNT(*) FROM Messages")
    suspend fun messageTableDepth(): Long?

    @Query("SELECT COUNT(*) FROM ChatPreview")
    suspend fun chatPreviewDepth(): Long?

    /** Null when no room has messages. */
    @Query("SELECT roomId FROM Messages GROUP BY roomId ORDER BY COUNT(*) DESC LIMIT 1")
    suspend fun deepestRoomId(): String?

    @Query("SELECT COUNT(*) FROM Messages GROUP BY roomId ORDER BY COUNT(*) DESC LIMIT 1")
    suspend fun deepestRoomDepth(): Long?

    /**
     * The syncs recorded since the last clearing, up to [before]: the worker reports them and then
     * clears the same span (clearSyncInfoBefore).
     */
    @Query("SELECT * FROM SyncInfo WHERE timestamp < :before ORDER BY timestamp")
    suspend fun syncInfoSince(before: Long): List<SyncInfoEntity>

    @Query("DELETE FROM SyncInfo WHERE timestamp < :before")
    suspend fun clearSyncInfoBefore(before: Long)
}
