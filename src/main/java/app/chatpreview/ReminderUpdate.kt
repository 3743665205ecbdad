/*
 * Sets ChatPreview.lastReminder for one chatId in a single prepared UPDATE, closing the statement
 * even if execution throws. It returns Unit, and when no row has that chatId nothing changes and
 * no error is raised.
 */
package app.chatpreview

import androidx.sqlite.SQLiteConnection

class ReminderUpdate(
    val lastReminder: Long,
    val chatId: Int,
) : (SQLiteConnection) -> Any? {

    override fun invoke(connection: SQLiteConnection): Any? {
        val statement = connection.prepare("UPDATE ChatPreview SET lastReminder = ? WHERE chatId = ?")
        try {
            var _argIndex: Int = 1
            statement.bindLong(_argIndex, lastReminder)
            _argIndex = 2
            statement.bindLong(_argIndex, chatId.toLong())
            statement.step()
        } finally {
            statement.close()
        }
        return Unit
    }
}
