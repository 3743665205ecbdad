package androidx.work.impl.model

import androidx.sqlite.D2
import androidx.sqlite.G2
import androidx.sqlite.I
import androidx.sqlite.e0

// Library branch of the R8-merged holder ChatUpdateAction, kept out of the build (excluded.txt):
// kind 0 and its (Int, String) constructor are a copy of WorkManager's WorkSpecDao stop reason
// update, which work-runtime serves; ChatUpdateAction.kt keeps the chat's outgoingRoomId update.
internal class ChatUpdateActionLibrary private constructor(val kind: Int, val text: String, val number: Int) {
    constructor(number: Int, text: String) : this(0, text, number)

    fun invoke(_connection: androidx.sqlite.SQLiteConnection): Any? {
        when (kind) {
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
