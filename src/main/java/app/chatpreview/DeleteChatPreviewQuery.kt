/*
 * Deletes the ChatPreview rows whose chatId matches, by preparing, binding and stepping one DELETE
 * on the given connection, and closes the statement in finally even if binding or stepping throws.
 */
package app.chatpreview

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

public class DeleteChatPreviewQuery(
    public val chatId: Int,
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        val stmt: SQLiteStatement = connection.prepare(
            sql = "DELETE FROM ChatPreview WHERE chatId = ?",
        )
        try {
            stmt.bindLong(1, chatId.toLong())
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}
