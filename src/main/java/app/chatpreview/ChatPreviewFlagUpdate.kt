/*
 * Writes one boolean flag in a single prepared UPDATE on the given connection, choosing the table
 * and column by kind and matching the row by roomId. The flag is stored as integer 1 or 0, the
 * statement is closed in a finally block whether or not execution throws, and Unit is returned
 * from either branch.
 */
package app.chatpreview

import androidx.sqlite.SQLiteConnection

class ChatPreviewFlagUpdate(
    val roomId: String,
    val kind: Int,
    val flag: Boolean,
) : (SQLiteConnection) -> Any? {

    // kind 0 sets ChatPreview.hasDraft; any other kind sets SpaceLabel.isMuted
    override fun invoke(connection: SQLiteConnection): Any? {
        if(kind == 0){
            val statement = connection.prepare("UPDATE ChatPreview SET hasDraft = ? WHERE chatId = ?")
            try {
                var _argIndex: Int = 1
                val _tmp: Int = if (flag) 1 else 0
                statement.bindLong(_argIndex, _tmp.toLong())
                _argIndex = 2
                // In this branch the roomId value is matched against ChatPreview.chatId as text.
                statement.bindText(_argIndex, roomId)
                statement.step()
            } finally {
                statement.close()
            }
            return Unit
        }else{
            val statement = connection.prepare("UPDATE SpaceLabel SET isMuted = ? WHERE roomId = ?")
            try {
                var _argIndex: Int = 1
                val _tmp: Int = if (flag) 1 else 0
                statement.bindLong(_argIndex, _tmp.toLong())
                _argIndex = 2
                statement.bindText(_argIndex, roomId)
                statement.step()
            } finally {
                statement.close()
            }
            return Unit
        }
    }
}
