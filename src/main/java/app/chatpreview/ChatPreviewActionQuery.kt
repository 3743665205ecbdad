/*
 * Runs one of two fixed statements on a SQLite connection, chosen by kind, with value bound as the
 * only parameter. The read branch returns a list of room id strings and the delete branch returns
 * Unit; both close the statement in a finally block.
 */
package app.chatpreview

import androidx.sqlite.SQLiteConnection

class ChatPreviewActionQuery(
    val value: Int,
    val kind: Int,
) : (SQLiteConnection) -> Any? {

    // kind 0 reads pinned room ids up to the limit in value; any other kind deletes the mute actions of chat preview value
    override fun invoke(connection: SQLiteConnection): Any? {
        if(kind == 0) {
            val statement = connection.prepare("SELECT roomId FROM ChatPreview where isPinned = 1 AND roomId IS NOT NULL LIMIT ?")
            try {
                // SQLite treats a negative LIMIT as no limit, and a value of 0 yields an empty
                // list.
                statement.bindLong(1, value.toLong())
                val _result = mutableListOf<String>()
                while (statement.step()) {
                    val _item: String
                    // No isNull check is needed because the WHERE clause already excludes NULL
                    // roomId values.
                    _item = statement.getText(0)
                    _result.add(_item)
                }
                return _result
            } finally {
                statement.close()
            }
        } else {
            val statement = connection.prepare("DELETE FROM MuteInboxAction WHERE chatPreviewId = ?")
            try {
                statement.bindLong(1, value.toLong())
                statement.step()
            } finally {
                statement.close()
            }
            return Unit
        }
    }
}
