/*
 * Holds either a sender count query or a semantics setter behind one function that takes Any. The
 * (String, Boolean) constructor selects mode 0, which treats the argument as a SQLiteConnection
 * and returns a Long. The (Boolean, String) constructor selects mode 1, which treats it as a
 * SemanticsPropertyReceiver and returns Unit. Swapping the constructor's argument order therefore
 * switches behaviour.
 */
package com.fenlavel.database.persistent.matrix.rooms

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class `SenderCountQuery` private constructor(
    val mode: Int,
    val text: String,
    val flag: Boolean,
) : (Any) -> Any {
    // Counts the senders of the room given by text; flag includes bridge bots.
    constructor(text: String, flag: Boolean) : this(0, text, flag)

    // Applies flag and text as semantics to the receiver.
    constructor(flag: Boolean, text: String) : this(1, text, flag)

    override fun invoke(p1: Any): Any {
        when (mode) {
            0 -> {
                val _stmt: SQLiteStatement =
                    (p1 as SQLiteConnection).prepare(
                        """
        |
        |        SELECT COUNT(*)
        |        FROM SenderRoomCrossRef
        |        JOIN Sender ON Sender.id = SenderRoomCrossRef.senderID AND Sender.isPerMessageProfile = 0 AND (Sender.roomOrScopeId = SenderRoomCrossRef.roomId OR Sender.roomOrScopeId = "")
        |        WHERE SenderRoomCrossRef.roomId = ?
        |        AND (? = 1 OR Sender.isBridgeBot IS NULL OR Sender.isBridgeBot = 0)
        |    
        """.trimMargin(),
                    )
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, text)
                    _argIndex = 2
                    // The flag fills the second placeholder. With 1, the ? = 1 test admits every
                    // sender; with 0, only senders whose isBridgeBot is NULL or 0 are counted. Bot
                    // flags NULL, 0 and 1 give a count of 3 or 2.
                    _stmt.bindLong(_argIndex, (if (flag) 1 else 0).toLong())
                    val _result: Long
                    // COUNT(*) yields one row even when nothing matches, so 0L applies only if no
                    // row comes back at all.
                    if (_stmt.step()) {
                        val _tmp: Long
                        _tmp = _stmt.getLong(0)
                        _result = _tmp
                    } else {
                        _result = 0L
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                val receiver = p1 as SemanticsPropertyReceiver
                androidx.compose.ui.semantics.z_2.o(receiver, flag)
                receiver.set(SemanticsProperties.b, text)
                return Unit
            }
        }
    }
}
