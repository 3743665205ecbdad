/*
 * Writes time into schedule_requested_at on the workspec row whose id is workSpecId, then returns
 * g0_2.y(_connection) as an Int. The statement is closed even if binding or step throws.
 */
package androidx.work.impl.model

import kotlinx.coroutines.g0_2
import androidx.sqlite.SQLiteConnection

internal class SetScheduleRequestedAt(val time: Long, val workSpecId: String) : Function1<SQLiteConnection, Int> {

    override fun invoke(_connection: SQLiteConnection): Int {
        val _stmt = _connection.prepare("UPDATE workspec SET schedule_requested_at=? WHERE id=?")
        try {
            _stmt.bindLong(1, time)
            _stmt.bindText(2, workSpecId)
            _stmt.step()
            return g0_2.y(_connection)
        } finally {
            _stmt.close()
        }
    }
}
