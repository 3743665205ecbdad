/*
 * Implements PushPayloadDao against a RoomDatabase by preparing SQLite statements on a connection
 * handed out by performSuspending. Every write asks for a writable connection inside a
 * transaction, while getPayloadsAfter runs read-only without one. Each method prepares its
 * statement, binds arguments by 1-based index, steps it and closes it in a finally block, so the
 * statement is closed even when binding or stepping throws. Both deletes are handed to
 * DeletePushPayloadAction and DeleteOldPushPayloadsAction, which follow the same prepare, bind,
 * step, close pattern.
 */
package app.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import converters.deserializeList
import converters.serializeList
import app.sync.entities.PushPayloadEntity

@Suppress("UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION")
internal class PushPayloadDaoImpl(
    __db: RoomDatabase
) : PushPayloadDao {
    private val __db: RoomDatabase

    /**
     * Builds and binds the INSERT statement for insert; it is created once in init and reused for
     * every call.
     */
    private val __insertAdapterOfPushPayloadEntity: EntityInsertAdapter<PushPayloadEntity>

    init {
        this.__db = __db
        this.__insertAdapterOfPushPayloadEntity = object : EntityInsertAdapter<PushPayloadEntity>() {
            protected override fun createQuery(): String {
                // INSERT OR ABORT means a duplicate non-null fcmId fails the statement with a
                // constraint error instead of replacing the stored row.
                return "INSERT OR ABORT INTO `PushPayload` (`id`,`fcmId`,`fcmSentTime`,`pushData`,`contentAvailableSources`,`inputTimestamp`,`retries`,`error`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"
            }

            // Binds each entity field to the placeholder at the same position in the column list,
            // writing NULL for each null optional field.
            protected override fun bind(statement: SQLiteStatement, entity: PushPayloadEntity) {
                statement.bindLong(1, entity.id)
                val _tmpFcmId: String? = entity.fcmId
                if (_tmpFcmId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpFcmId)
                }
                val _tmpFcmSentTime: Long? = entity.fcmSentTime
                if (_tmpFcmSentTime == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, _tmpFcmSentTime)
                }
                statement.bindText(4, entity.pushData)
                // The id list is stored as text through serializeList; if that returns null the
                // column is written as NULL.
                val _tmp: String? = serializeList(entity.contentAvailableSources)
                if (_tmp == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmp)
                }
                statement.bindLong(6, entity.inputTimestamp)
                statement.bindLong(7, entity.retries)
                val _tmpError: String? = entity.error
                if (_tmpError == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpError)
                }
            }
        }
    }

    public override suspend fun insert(entity: PushPayloadEntity) {
        // The arguments ask for a writable connection inside a transaction, so the insert is
        // either committed whole or rolled back.
        return performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfPushPayloadEntity.insert(_connection, entity)
        }
    }

    public override suspend fun deleteById(id: Long) {
        // Deletes at most the one row with this primary key; an id that is not stored leaves the
        // table unchanged and raises no error.
        return performSuspending(__db, false, true, DeletePushPayloadAction(id))
    }

    public override suspend fun incrementRetries(ids: List<Long>) {
        // The SQL is built per call because the IN list needs one placeholder per id; for ids [7,
        // 9] it ends in IN (?,?) with 7 bound at index 1 and 9 at index 2.
        return performSuspending(__db, false, true) { _connection ->
            val _stringBuilder: StringBuilder = newStringBuilder()
            _stringBuilder.append("\n")
            _stringBuilder.append("        UPDATE PushPayload")
            _stringBuilder.append("\n")
            _stringBuilder.append("        SET retries = retries + 1")
            _stringBuilder.append("\n")
            _stringBuilder.append("        WHERE id IN (")
            val _inputSize: Int = ids.size
            appendPlaceholders(_stringBuilder, _inputSize)
            _stringBuilder.append(")")
            _stringBuilder.append("\n")
            _stringBuilder.append("    ")
            val _sql: String = _stringBuilder.toString()
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Binding follows list order, so placeholder n receives ids[n - 1]; a duplicated
                // id still raises its row's retries only once, since each row is updated at most
                // once.
                for (_item: Long in ids) {
                    _stmt.bindLong(_argIndex, _item)
                    _argIndex++
                }
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun setError(id: Long, error: String) {
        return performSuspending(__db, false, true) { _connection ->
            val _sql: String = "update pushPayload set error = ? where id = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Argument order matches the placeholders, error text first and then the id;
                // swapping them would bind the text where the id belongs.
                _stmt.bindText(_argIndex, error)
                _argIndex = 2
                _stmt.bindLong(_argIndex, id)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun getPayloadsAfter(timestamp: Long): List<PushPayloadEntity> {
        // Runs read-only and outside a transaction, since it only selects.
        return performSuspending(__db, true, false) { _connection ->
            val _sql: String = """
        |
        |        SELECT * FROM PushPayload
        |        where inputTimestamp > ?
        |        AND retries <= 3
        |        AND error IS NULL
        |        ORDER BY inputTimestamp ASC, id ASC
        |        LIMIT 500
        |    
        """.trimMargin()
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, timestamp)
                // Column positions are looked up once, before stepping, and reused for every row;
                // a missing column throws before any row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfFcmId: Int = getColumnIndexOrThrow(_stmt, "fcmId")
                val _columnIndexOfFcmSentTime: Int = getColumnIndexOrThrow(_stmt, "fcmSentTime")
                val _columnIndexOfPushData: Int = getColumnIndexOrThrow(_stmt, "pushData")
                val _columnIndexOfContentAvailableSources: Int =
                        getColumnIndexOrThrow(_stmt, "contentAvailableSources")
                val _columnIndexOfInputTimestamp: Int = getColumnIndexOrThrow(_stmt, "inputTimestamp")
                val _columnIndexOfRetries: Int = getColumnIndexOrThrow(_stmt, "retries")
                val _columnIndexOfError: Int = getColumnIndexOrThrow(_stmt, "error")
                val _result: MutableList<PushPayloadEntity> = mutableListOf<PushPayloadEntity>()
                // Each step advances one row until the result is exhausted, so a query with no
                // matches returns an empty list.
                while (_stmt.step()) {
                    val _item: PushPayloadEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpFcmId: String?
                    if (_stmt.isNull(_columnIndexOfFcmId)) {
                        _tmpFcmId = null
                    } else {
                        _tmpFcmId = _stmt.getText(_columnIndexOfFcmId)
                    }
                    val _tmpFcmSentTime: Long?
                    if (_stmt.isNull(_columnIndexOfFcmSentTime)) {
                        _tmpFcmSentTime = null
                    } else {
                        _tmpFcmSentTime = _stmt.getLong(_columnIndexOfFcmSentTime)
                    }
                    val _tmpPushData: String
                    _tmpPushData = _stmt.getText(_columnIndexOfPushData)
                    val _tmpContentAvailableSources: List<Long>
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfContentAvailableSources)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfContentAvailableSources)
                    }
                    // contentAvailableSources is non-null on the entity, so a null from
                    // deserializeList aborts the whole read with AssertionError instead of
                    // skipping the row.
                    val _tmp_1: List<Long>? = deserializeList(_tmp)
                    if (_tmp_1 == null) {
                        throw AssertionError("Null not expected here")
                    } else {
                        _tmpContentAvailableSources = _tmp_1
                    }
                    val _tmpInputTimestamp: Long
                    _tmpInputTimestamp = _stmt.getLong(_columnIndexOfInputTimestamp)
                    val _tmpRetries: Long
                    _tmpRetries = _stmt.getLong(_columnIndexOfRetries)
                    val _tmpError: String?
                    if (_stmt.isNull(_columnIndexOfError)) {
                        _tmpError = null
                    } else {
                        _tmpError = _stmt.getText(_columnIndexOfError)
                    }
                    // Constructor arguments are passed by position and must stay in the data
                    // class's declared property order.
                    _item =
                            PushPayloadEntity(_tmpId, _tmpFcmId, _tmpFcmSentTime, _tmpPushData,
                                    _tmpContentAvailableSources, _tmpInputTimestamp, _tmpRetries,
                                    _tmpError)
                    _result.add(_item)
                }
                return@performSuspending _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun deleteOlderThan(timestamp: Long): Int {
        // Returns the number of rows whose inputTimestamp is strictly below timestamp; a row
        // exactly at the cutoff is kept.
        return performSuspending(__db, false, true, DeleteOldPushPayloadsAction(timestamp))
    }
}

/** The name the generated database class gives this DAO implementation. */
internal typealias PushPayloadDao_Impl = PushPayloadDaoImpl
