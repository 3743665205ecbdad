/*
 * Writes a room's mute state to ChatPreview in one prepared UPDATE: the effective-mute and
 * hide-from-inbox flags become 1 or 0, the reasons list is stored as JSON text, and every row with
 * the given roomId is updated. The statement is closed in finally, and Unit is returned.
 */
package app.chatpreview

import androidx.sqlite.SQLiteConnection
import app.chat.util.ChatUtils

class UpdateMuteState(
    val isEffectivelyMuted: Boolean,
    dao: ChatPreviewDaoImpl,
    val muteReasons: List<MuteReason>,
    val hideFromInbox: Boolean,
    val roomId: String,
) : (SQLiteConnection) -> Any? {

    override fun invoke(connection: SQLiteConnection): Any? {
        val statement = connection.prepare("UPDATE ChatPreview SET isEffectivelyMuted = ?, muteReasons = ?, hideFromInbox = ? WHERE roomId = ?")
        try {
            val _tmp: Int = if (isEffectivelyMuted) 1 else 0
            statement.bindLong(1, _tmp.toLong())
            // The encoded text is nullable, so a null result from ChatUtils.encodeJsonList stores
            // SQL NULL rather than a string.
            val _tmp_1: String? = ChatUtils.encodeJsonList(muteReasons)
            if (_tmp_1 == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, _tmp_1)
            }
            val _tmp_2: Int = if (hideFromInbox) 1 else 0
            statement.bindLong(3, _tmp_2.toLong())
            statement.bindText(4, roomId)
            statement.step()
        } finally {
            statement.close()
        }
        return Unit
    }
}
