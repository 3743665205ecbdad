package androidx.work.impl.model

import androidx.sqlite.D2
import androidx.sqlite.G2
import androidx.sqlite.I
import androidx.sqlite.e0

/**
 * The secondary constructor's argument order picks the statement. (Int, String) updates workspec
 * stop_reason (ChatUpdateActionLibrary.kt), and (String, Int) updates the chat outgoingRoomId.
 */
internal class ChatUpdateAction private constructor(val kind: Int, val text: String, val number: Int) :
    Function1<androidx.sqlite.SQLiteConnection, Any?> {

    constructor(text: String, number: Int) : this(1, text, number)

    override fun invoke(_connection: androidx.sqlite.SQLiteConnection): Any? {
        when (kind) {
            1 -> {
                val _stmt = _connection.G2("update chat set outgoingRoomId = ? where id = ?")
                try {
                    _stmt.e0(1, text)
                    _stmt.I(2, number.toLong())
                    _stmt.D2()
                } finally {
                    _stmt.close()
                }
            }
            // Kind 0 (WorkManager's stop reason update) is in ChatUpdateActionLibrary.kt.
            else -> error("ChatUpdateAction kind $kind")
        }
        return Unit
    }
}
