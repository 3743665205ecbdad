/*
 * Implements SyncItemDao against a RoomDatabase with prepared SQLite statements and two reusable
 * adapters. Suspending calls run through performSuspending, while insert and update use
 * performBlocking and so hold the caller until their write transaction ends. getDepth instead
 * returns a Flow that re-runs its count whenever Room reports that SyncItem changed. Each
 * statement prepared here is closed in a finally block, so a failing bind or step does not leave
 * it open.
 */
package app.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.sync.entities.SyncItemEntity
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION")
internal class SyncItemDaoImpl(
    __db: RoomDatabase
) : SyncItemDao {
    private val __db: RoomDatabase

    /**
     * Unlike the update adapter this field is internal, so it is visible to the whole module and
     * not only to this class.
     */
    internal val __insertAdapterOfSyncItemEntity: EntityInsertAdapter<SyncItemEntity>

    private val __updateAdapterOfSyncItemEntity: EntityDeleteOrUpdateAdapter<SyncItemEntity>

    init {
        this.__db = __db
        this.__insertAdapterOfSyncItemEntity = object : EntityInsertAdapter<SyncItemEntity>() {
            // nullif turns an id of 0 into NULL so SQLite assigns a new rowid; any other id is
            // stored as given, and a clash with an existing id aborts the insert.
            protected override fun createQuery(): String =
                    "INSERT OR ABORT INTO `SyncItem` (`id`,`roomId`,`roomDataContent`,`accountDataContent`,`insertedAt`,`processedAt`) VALUES (nullif(?, 0),?,?,?,?,?)"


            // Positions 1 to 6 follow the column list; the two content blobs and processedAt are
            // bound as NULL when absent.
            protected override fun bind(statement: SQLiteStatement, entity: SyncItemEntity) {
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.roomId)
                val _tmpRoomDataContent: ByteArray? = entity.roomDataContent
                if (_tmpRoomDataContent == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindBlob(3, _tmpRoomDataContent)
                }
                val _tmpAccountDataContent: ByteArray? = entity.accountDataContent
                if (_tmpAccountDataContent == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindBlob(4, _tmpAccountDataContent)
                }
                statement.bindLong(5, entity.insertedAt)
                val _tmpProcessedAt: Long? = entity.processedAt
                if (_tmpProcessedAt == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, _tmpProcessedAt)
                }
            }
        }
        // Rewrites every column of the row whose id equals the entity's id; if no such row exists
        // nothing changes.
        this.__updateAdapterOfSyncItemEntity = object : EntityDeleteOrUpdateAdapter<SyncItemEntity>() {
            protected override fun createQuery(): String =
                    "UPDATE OR ABORT `SyncItem` SET `id` = ?,`roomId` = ?,`roomDataContent` = ?,`accountDataContent` = ?,`insertedAt` = ?,`processedAt` = ? WHERE `id` = ?"


            // Binds the same six values as the insert adapter, then the id again at position 7 for
            // the WHERE clause, so id is set to its own value.
            protected override fun bind(statement: SQLiteStatement, entity: SyncItemEntity) {
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.roomId)
                val _tmpRoomDataContent: ByteArray? = entity.roomDataContent
                if (_tmpRoomDataContent == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindBlob(3, _tmpRoomDataContent)
                }
                val _tmpAccountDataContent: ByteArray? = entity.accountDataContent
                if (_tmpAccountDataContent == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindBlob(4, _tmpAccountDataContent)
                }
                statement.bindLong(5, entity.insertedAt)
                val _tmpProcessedAt: Long? = entity.processedAt
                if (_tmpProcessedAt == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, _tmpProcessedAt)
                }
                // WHERE `id` = ?
                statement.bindLong(7, entity.id)
            }
        }
    }

    public override suspend fun findByRoomId(roomId: String): SyncItemEntity? {
        // Read-only and outside a transaction, as it only selects.
        return performSuspending(__db, true, false) { _connection ->
            val _sql: String = "select * from SyncItem where roomId = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, roomId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "roomId")
                val _columnIndexOfRoomDataContent: Int =
                        getColumnIndexOrThrow(_stmt, "roomDataContent")
                val _columnIndexOfAccountDataContent: Int =
                        getColumnIndexOrThrow(_stmt, "accountDataContent")
                val _columnIndexOfInsertedAt: Int = getColumnIndexOrThrow(_stmt, "insertedAt")
                val _columnIndexOfProcessedAt: Int = getColumnIndexOrThrow(_stmt, "processedAt")
                // Only the first row is read; roomId is not unique and the query has no ORDER BY,
                // so with several matches which one comes back is not fixed, and no match yields
                // null.
                val _result: SyncItemEntity?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpRoomId: String
                    _tmpRoomId = _stmt.getText(_columnIndexOfRoomId)
                    // A NULL blob column becomes a null array, not an empty one.
                    val _tmpRoomDataContent: ByteArray?
                    if (_stmt.isNull(_columnIndexOfRoomDataContent)) {
                        _tmpRoomDataContent = null
                    } else {
                        _tmpRoomDataContent = _stmt.getBlob(_columnIndexOfRoomDataContent)
                    }
                    val _tmpAccountDataContent: ByteArray?
                    if (_stmt.isNull(_columnIndexOfAccountDataContent)) {
                        _tmpAccountDataContent = null
                    } else {
                        _tmpAccountDataContent = _stmt.getBlob(_columnIndexOfAccountDataContent)
                    }
                    val _tmpInsertedAt: Long
                    _tmpInsertedAt = _stmt.getLong(_columnIndexOfInsertedAt)
                    val _tmpProcessedAt: Long?
                    if (_stmt.isNull(_columnIndexOfProcessedAt)) {
                        _tmpProcessedAt = null
                    } else {
                        _tmpProcessedAt = _stmt.getLong(_columnIndexOfProcessedAt)
                    }
                    _result =
                            SyncItemEntity(_tmpId, _tmpRoomId, _tmpRoomDataContent,
                                    _tmpAccountDataContent, _tmpInsertedAt, _tmpProcessedAt)
                } else {
                    _result = null
                }
                return@performSuspending _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun insert(syncItem: SyncItemEntity) {
        // Not suspending: the insert runs on the calling thread inside a write transaction and
        // blocks until it commits.
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfSyncItemEntity.insert(_connection, syncItem)
        }
    }

    public override fun update(item: SyncItemEntity) {
        // handle returns the number of rows changed, but this method drops it, so the caller
        // cannot tell that a row was missing.
        performBlocking(__db, false, true) { _connection ->
            __updateAdapterOfSyncItemEntity.handle(_connection, item)
        }
    }

    public override suspend fun deleteAll() {
        // Removes every row, processed or not, in one write transaction.
        return performSuspending(__db, false, true) { _connection ->
            val _sql: String = "delete from SyncItem"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun deleteProcessed() {
        // Keeps rows whose processedAt is still NULL; any non-null value, including 0, counts as
        // processed.
        return performSuspending(__db, false, true) { _connection ->
            val _sql: String = "delete from SyncItem where processedAt is not null"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun getDepth(): Flow<Int> {
        val _sql: String = "select count(*) from SyncItem"
        // The false argument means no transaction, and the table array makes the Flow re-query
        // after each change to SyncItem and emit the new count.
        return createFlow(__db, false, arrayOf<String>("SyncItem")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Int
                // count(*) always yields exactly one row, so the 0 branch is only a fallback; the
                // Long count is narrowed with toInt.
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                return@createFlow _result
            } finally {
                _stmt.close()
            }
        }
    }
}

/** The name the generated database class gives this DAO implementation. */
internal typealias SyncItemDao_Impl = SyncItemDaoImpl
