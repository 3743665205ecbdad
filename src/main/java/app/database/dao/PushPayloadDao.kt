/*
 * Declares the Room operations on the PushPayload table: inserting payloads, deleting by id or by
 * age, counting retries, recording an error and reading the next pending batch, which
 * PushPayloadDaoImpl carries out.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import app.sync.entities.PushPayloadEntity

@Dao
interface PushPayloadDao {
    @Insert
    suspend fun insert(payload: PushPayloadEntity)

    @Query("DELETE FROM PushPayload WHERE id = :id")
    suspend fun deleteById(id: Long)

    @Query(
        value = """
        UPDATE PushPayload
        SET retries = retries + 1
        WHERE id IN (:ids)
    """
    )
    suspend fun incrementRetries(ids: List<Long>)

    @Query("update pushPayload set error = :error where id = :id")
    suspend fun setError(id: Long, error: String)

    /**
     * Returns at most 500 rows newer than timestamp, oldest first, that have no error and at most
     * 3 retries; once incrementRetries lifts a row to 4 it drops out of every later batch.
     */
    @Query(
        value = """
        SELECT * FROM PushPayload
        where inputTimestamp > :timestamp
        AND retries <= 3
        AND error IS NULL
        ORDER BY inputTimestamp ASC, id ASC
        LIMIT 500
    """
    )
    suspend fun getPayloadsAfter(timestamp: Long): List<PushPayloadEntity>

    @Transaction
    @Query(
        value = """
        DELETE FROM PushPayload
        WHERE inputTimestamp < :timestamp
    """
    )
    suspend fun deleteOlderThan(timestamp: Long): Int
}
