package stats

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.fenlavel.database.persistent.system.SyncInfoEntity

/**
 * StatsDao as Room generates it: reads run read-only outside a transaction, the deletion as a
 * write inside one.
 */
internal class StatsDaoImpl(
    private val __db: RoomDatabase,
) : StatsDao {
    override suspend fun messageTableDepth(): Long? = queryLong("SELECT COUNT(*) FROM Messages")

    override suspend fun chatPreviewDepth(): Long? = queryLong("SELECT COUNT(*) FROM ChatPreview")

    override suspend fun deepestRoomId(): String? {
        val _sql = "SELECT roomId FROM Messages GROUP BY roomId ORDER BY COUNT(*) DESC LIMIT 1"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                if (_stmt.step() && !_stmt.isNull(0)) _stmt.getText(0) else null
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun deepestRoomDepth(): Long? =
        queryLong("SELECT COUNT(*) FROM Messages GROUP BY roomId ORDER BY COUNT(*) DESC LIMIT 1")

    override suspend fun syncInfoSince(before: Long): List<SyncInfoEntity> {
        val _sql = "SELECT * FROM SyncInfo WHERE timestamp < ? ORDER BY timestamp"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, before)
                // SELECT * gives the table's columns in its declaration order.
                val _result = mutableListOf<SyncInfoEntity>()
                while (_stmt.step()) {
                    _result.add(
                        SyncInfoEntity(
                            id = _stmt.getLong(0).toInt(),
                            timestamp = _stmt.getLong(1),
                            duration = _stmt.getLong(2),
                            numberOfRooms = _stmt.getLong(3).toInt(),
                            numberOfEvents = _stmt.getLong(4).toInt(),
                            backgroundSync = _stmt.getLong(5).toInt() != 0,
                        )
                    )
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun clearSyncInfoBefore(before: Long) {
        val _sql = "DELETE FROM SyncInfo WHERE timestamp < ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, before)
                _stmt.step()
                Unit
            } finally {
                _stmt.close()
            }
        }
    }

    /** The first column of the first row; null when the query gives no row (or NULL). */
    private suspend fun queryLong(_sql: String): Long? =
        performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
            } finally {
                _stmt.close()
            }
        }
}
