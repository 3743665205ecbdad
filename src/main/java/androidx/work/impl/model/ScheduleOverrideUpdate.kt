/*
 * For kind 1, writes id into chat.mergedAvatarPath on the chat row whose id equals generation. Any
 * other kind throws IllegalStateException through error(). The statement is closed in finally,
 * even when a bind fails.
 */
package androidx.work.impl.model

import androidx.sqlite.D2
import androidx.sqlite.G2
import androidx.sqlite.I
import androidx.sqlite.K
import androidx.sqlite.e0

internal class ScheduleOverrideUpdate(val id: String?, val generation: Int, val kind: Int) :
    Function1<androidx.sqlite.SQLiteConnection, Any?> {

    override fun invoke(_connection: androidx.sqlite.SQLiteConnection): Any? {
        when (kind) {
            1 -> {
                val _stmt = _connection.G2("update chat set mergedAvatarPath = ? where id = ?")
                try {
                    // A null id takes a separate one-argument bind call instead of the text bind.
                    if (id == null) {
                        _stmt.K(1)
                    } else {
                        _stmt.e0(1, id)
                    }
                    // generation is widened to Long and matched against chat.id, for example
                    // generation 7 updates the chat with id 7.
                    _stmt.I(2, generation.toLong())
                    _stmt.D2()
                } finally {
                    _stmt.close()
                }
            }
            // The other kind (WorkManager's schedule override reset) is in ScheduleOverrideUpdateLibrary.kt.
            else -> error("ScheduleOverrideUpdate kind $kind")
        }
        return Unit
    }
}
