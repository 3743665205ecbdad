/*
 * Runs one update chosen by kind, and kinds 0 and 1 use value, cast to String, as the row key.
 * Kind 0 sets workspec.last_enqueue_time to time, and kind 1 ORs time into
 * SpaceLabel.localEchoFlags; both return Unit. Any other kind hands time, value and the connection
 * to MessageExpiryConverter.runOnConnection and returns its result.
 */
package androidx.work.impl.model

import com.fenlavel.database.persistent.messages.MessageExpiryConverter

internal class WorkSpecUpdate(val value: Any, val kind: Int, val time: Long) :
    Function1<androidx.sqlite.SQLiteConnection, Any?> {

    override fun invoke(_connection: androidx.sqlite.SQLiteConnection): Any? {
        when (kind) {
            1 -> {
                // OR only adds bits. For example, flags 0b0101 with time 0b0010 become 0b0111, and
                // no existing bit is cleared.
                val _stmt = _connection.G2("UPDATE SpaceLabel SET localEchoFlags = localEchoFlags | ? WHERE roomId = ?")
                try {
                    _stmt.I(1, time)
                    // value must be a String for this kind, or the cast throws ClassCastException
                    // before the statement runs.
                    _stmt.e0(2, value as String)
                    _stmt.D2()
                } finally {
                    _stmt.close()
                }
            }
            0 -> {
                val _stmt = _connection.G2("UPDATE workspec SET last_enqueue_time=? WHERE id=?")
                try {
                    _stmt.I(1, time)
                    _stmt.e0(2, value as String)
                    _stmt.D2()
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                return MessageExpiryConverter.runOnConnection(time, value as MessageExpiryConverter, _connection)
            }
        }
        return Unit
    }
}
