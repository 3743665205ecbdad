/*
 * Implements DisabledBridgeAccountDao against a RoomDatabase by preparing SQLite statements
 * directly inside performSuspending blocks. Reads run read-only outside a transaction, while the
 * insert and both deletes run writable inside a transaction. The insert goes through a reusable
 * adapter whose bind step maps each entity field to a positional parameter. Reads map columns back
 * by fixed position.
 */
package com.fenlavel.database.persistent.bridges

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

@Suppress("Unused")
internal class DisabledBridgeAccountDaoImpl(
    private val __db: RoomDatabase,
) : DisabledBridgeAccountDao() {
    /**
     * Parameter positions in bind must match the column list in createQuery. Because of OR IGNORE,
     * an entity whose id already exists is skipped without an error.
     */
    internal val __insertAdapterOfDisabledBridgeAccountEntity =
        object : EntityInsertAdapter<DisabledBridgeAccountEntity>() {
            override fun createQuery(): String =
                "INSERT OR IGNORE INTO `DisabledBridgeAccount` (`id`,`bridge_id`,`account_id`,`disabled_at`,`first_notif_shown`) VALUES (?,?,?,?,?)"

            override fun bind(
                statement: SQLiteStatement,
                entity: DisabledBridgeAccountEntity,
            ) {
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.bridgeId)
                statement.bindText(3, entity.accountId)
                statement.bindLong(4, entity.disabledAt)
                // The Boolean is stored as 1 or 0, and getAll reads any nonzero value back as
                // true.
                val _tmp = if (entity.firstNotifShown) 1L else 0L
                statement.bindLong(5, _tmp)
            }
        }

    override suspend fun insert(disabledBridgeAccountEntity: DisabledBridgeAccountEntity): Unit =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfDisabledBridgeAccountEntity.insert(
                _connection,
                disabledBridgeAccountEntity
            )
        }

    override suspend fun getAll(): List<DisabledBridgeAccountEntity> {
        val _sql =
            "SELECT * FROM DisabledBridgeAccount"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                // These fixed indices assume SELECT * returns columns in the order id, bridge_id,
                // account_id, disabled_at, first_notif_shown; a table with a different column
                // order would misread fields.
                val _columnIndexOfId = 0
                val _columnIndexOfBridgeId = 1
                val _columnIndexOfAccountId = 2
                val _columnIndexOfDisabledAt = 3
                val _columnIndexOfFirstNotifShown = 4
                val _result = mutableListOf<DisabledBridgeAccountEntity>()
                while (_stmt.step()) {
                    val _item: DisabledBridgeAccountEntity
                    val _tmpId: String
                    // These columns are read without null checks, matching the non-null entity
                    // fields.
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpBridgeId: String
                    _tmpBridgeId = _stmt.getText(_columnIndexOfBridgeId)
                    val _tmpAccountId: String
                    _tmpAccountId = _stmt.getText(_columnIndexOfAccountId)
                    val _tmpDisabledAt: Long
                    _tmpDisabledAt = _stmt.getLong(_columnIndexOfDisabledAt)
                    val _tmpFirstNotifShown: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfFirstNotifShown).toInt()
                    _tmpFirstNotifShown = _tmp != 0
                    _item = DisabledBridgeAccountEntity(
                        _tmpId,
                        _tmpBridgeId,
                        _tmpAccountId,
                        _tmpDisabledAt,
                        _tmpFirstNotifShown
                    )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns disabled_at of the first row whose bridge_id equals the argument, or null when no
     * row matches. Step is called only once, so any further matches are not read.
     */
    override suspend fun getRoomsByBridgeName(roomId: String): Long? {
        val _sql =
            "SELECT disabled_at FROM DisabledBridgeAccount WHERE bridge_id = ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindText(_argIndex, roomId)
                val _result: Long?
                if (_stmt.step()) {
                    val _tmp: Long?
                    if (_stmt.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(0)
                    }
                    _result = _tmp
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Removes every row with this bridge_id, which may be several, whereas deleteById removes at
     * most one row by primary key.
     */
    override suspend fun deleteByBridgeId(bridgeId: String): Unit {
        val _sql =
            "DELETE FROM DisabledBridgeAccount WHERE bridge_id = ?"
        performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindText(_argIndex, bridgeId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun deleteById(id: String): Unit {
        val _sql = "DELETE FROM DisabledBridgeAccount WHERE id = ?"
        performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindText(_argIndex, id)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }
}
