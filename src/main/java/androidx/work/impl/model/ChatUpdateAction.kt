package androidx.work.impl.model

import androidx.sqlite.D2
import androidx.sqlite.G2
import androidx.sqlite.I
import androidx.sqlite.e0

/**
 * The secondary constructor's argument order picks the statement. (Int, String) updates workspec
 * stop_reason, and (String, Int) updates the chat outgoingRoomId.
 */
internal class ChatUpdateAction private constructor(val kind: Int, val text: String, val number: Int) :
    Function1<z7.a_2, Any?> {

    constructor(number: Int, text: String) : this(0, text, number)

    constructor(text: String, number: Int) : this(1, text, number)

    override fun invoke(_connection: z7.a_2): Any? {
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
            else -> {
                val _stmt = _connection.G2("UPDATE workspec SET stop_reason=? WHERE id=?")
                try {
                    _stmt.I(1, number.toLong())
                    _stmt.e0(2, text)
                    _stmt.D2()
                } finally {
                    _stmt.close()
                }
            }
        }
        return Unit
    }
}
