/*
 * Deletes the PushPayload row whose id equals payloadId and closes the statement even if binding
 * or stepping throws; an unknown id deletes nothing.
 */
package app.database.dao

import androidx.sqlite.SQLiteConnection

/** Deletes the push payload with the given id. */
internal class DeletePushPayloadAction(private val payloadId: Long) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val statement = connection.prepare("DELETE FROM PushPayload WHERE id = ?")
        try {
            statement.bindLong(1, payloadId)
            statement.step()
        } finally {
            statement.close()
        }
    }
}
