/*
 * Does the same delete as InboxActionDao.deletePinAction, but as a function over a raw
 * SQLiteConnection that binds chatPreviewId and steps the statement once.
 */
package app.inbox.db

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Deletes the pin action of the given chat preview.
 */
class DeletePinActionBlock(
    val chatPreviewId: Int,
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(_connection: SQLiteConnection) {
        val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM PinInboxAction WHERE chatPreviewId = ?")
        try {
            // SQLite parameter indexes start at 1, so the single ? takes index 1.
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, chatPreviewId.toLong())
            _stmt.step()
        } finally {
            // The finally block closes the prepared statement even when binding or step throws.
            _stmt.close()
        }
    }
}
