package app.database.dao

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

/** Deletes push payloads older than the cutoff and returns the number of deleted rows. */
internal class DeleteOldPushPayloadsAction(private val cutoffTimestamp: Long) : (SQLiteConnection) -> Int {
    /**
     * Rows whose inputTimestamp equals the cutoff are kept.
     */
    override fun invoke(connection: SQLiteConnection): Int {
        val statement = connection.prepare("""
        DELETE FROM PushPayload
        WHERE inputTimestamp < ?
    """)
        try {
            statement.bindLong(1, cutoffTimestamp)
            statement.step()
            // The change count is read on this connection right after step, before another
            // statement can reset it.
            return getTotalChangedRows(connection)
        } finally {
            statement.close()
        }
    }
}
