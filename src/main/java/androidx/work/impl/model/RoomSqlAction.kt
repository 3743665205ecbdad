/*
 * Runs one prepared statement on the given connection, chosen by kind. The statement is closed in
 * finally on every path, including when binding or reading throws. Kinds 0 and 4 write and then
 * return g0_2.y(_connection). Kinds 1 and 2 delete and return Unit. Kind 3 returns a single
 * nullable String, and any other kind returns a list of child room ids.
 */
package androidx.work.impl.model

import kotlinx.coroutines.g0_2
import androidx.sqlite.SQLiteConnection

// Each kind runs its own single-parameter statement bound to roomId.
internal class RoomSqlAction(val roomId: String, val kind: Int) : Function1<SQLiteConnection, Any?> {

    override fun invoke(_connection: SQLiteConnection): Any? {
        return when (kind) {
            4 -> {
                // Only rows whose echo_echoId is set and whose echo_state is present but not
                // 'SENT' are deleted; rows with a NULL echo_state are kept.
                val _stmt = _connection.G2("DELETE FROM Messages WHERE originalId = ? AND echo_echoId IS NOT NULL AND echo_state != 'SENT' AND echo_state IS NOT NULL")
                try {
                    _stmt.e0(1, roomId)
                    _stmt.D2()
                    return g0_2.y(_connection)
                } finally {
                    _stmt.close()
                }
            }
            3 -> {
                val _stmt = _connection.G2("select senderId from Rooms where roomId = ? limit 1")
                try {
                    _stmt.e0(1, roomId)
                    var _result: String?
                    if (_stmt.D2()) {
                        if (_stmt.isNull(0)) {
                            _result = null
                        } else {
                            _result = _stmt.Z1(0)
                        }
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            2 -> {
                // In this kind, roomId is bound to labelId, so it removes every assignment of the
                // label with that id.
                val _stmt = _connection.G2("DELETE FROM RoomLabelAssignments WHERE labelId = ?")
                try {
                    _stmt.e0(1, roomId)
                    _stmt.D2()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            1 -> {
                val _stmt = _connection.G2("DELETE FROM ImagePack WHERE roomId = ?")
                try {
                    _stmt.e0(1, roomId)
                    _stmt.D2()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            0 -> {
                // Each matched row gets state 5, and its stop_reason becomes 1 when its state was
                // 1; otherwise stop_reason becomes -256.
                val _stmt = _connection.G2("UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?")
                try {
                    _stmt.e0(1, roomId)
                    _stmt.D2()
                    return g0_2.y(_connection)
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                // Only rows with isDeleted = 0 are returned. If no row matches, the result is an
                // empty list.
                val _stmt = _connection.G2("SELECT childRoomId FROM MatrixSpaceChild WHERE parentRoomId = ? AND isDeleted = 0")
                try {
                    _stmt.e0(1, roomId)
                    val _result = mutableListOf<String>()
                    while (_stmt.D2()) {
                        _result.add(_stmt.Z1(0))
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
        }
    }
}
