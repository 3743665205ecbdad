package app.session2

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface SessionDao {
    @Upsert
    suspend fun upsert(user: BooperSession)

    /**
     * The returned Flow emits again whenever booper_sessions changes.
     */
    @Query("SELECT * FROM booper_sessions")
    fun observeAll(): Flow<List<BooperSession>>

    /**
     * Reads one snapshot of the table and returns an empty list when it has no rows.
     */
    @Query("SELECT * FROM booper_sessions")
    suspend fun getAll(): List<BooperSession>

    /** The session that sign-in stores under the id "default", or null before any sign-in. */
    suspend fun getDefaultSession(): BooperSession? = getAll().firstOrNull { it.id == "default" }
}
