/*
 * Implements DisabledNotificationsDao against a RoomDatabase: the save goes through
 * DisabledNotificationInsertAdapter, and every other method prepares its SQL on the connection
 * handed to a callback, binds the key pair if the query has one, reads rows into
 * DisabledNotificationsForAccount objects and closes the statement in a finally block. Each
 * suspend method passes its callback to a_2.f with two boolean flags, true then false for the two
 * reads and false then true for save and delete. observeDisabledNotifications instead passes its
 * callback, with the table name, to e1_2.r and returns the resulting Flow.
 */
package com.fenlavel.database.persistent.notification

import androidx.compose.foundation.layout.e1_2
import androidx.room.RoomDatabase
import androidx.room.util.a_2
import com.google.android.gms.internal.mlkit_vision_label.db_2
import kotlinx.coroutines.flow.Flow
import androidx.sqlite.D2
import androidx.sqlite.G2
import androidx.sqlite.Z1
import androidx.sqlite.db.e0
import androidx.sqlite.e0

@Suppress("UNCHECKED_CAST")
public class DisabledNotificationsDaoImpl(
    __db: RoomDatabase,
) : DisabledNotificationsDao {
    /**
     * Passed to every a_2.f and e1_2.r call; besides the insert adapter it is the only state the
     * instance keeps.
     */
    public val __db: RoomDatabase

    /**
     * Built once in init and reused by every save call.
     */
    public val __insertAdapterOfDisabledNotificationsForAccount: a9.a_2<DisabledNotificationsForAccount>

    init {
        this.__db = __db
        this.__insertAdapterOfDisabledNotificationsForAccount =
            DisabledNotificationInsertAdapter()
    }

    /**
     * SQL text and binding both come from the insert adapter, so the replace-on-conflict behavior
     * is defined in DisabledNotificationInsertAdapter, not here.
     */
    public override suspend fun saveDisabledNotification(
        disabledNotification: DisabledNotificationsForAccount
    ): Unit = a_2.f(__db, false, true, {
            _connection: androidx.sqlite.SQLiteConnection ->
        __insertAdapterOfDisabledNotificationsForAccount.insert(_connection,
            disabledNotification)
    })

    public override fun observeDisabledNotifications(): Flow<List<DisabledNotificationsForAccount>> {
        // Lists the one table the query reads; it goes to e1_2.r along with the query callback.
        val _tables: Array<String> = arrayOf("DisabledNotificationsForAccount")
        return e1_2.r(__db,
            false, _tables, {
                _connection: androidx.sqlite.SQLiteConnection ->
            val _sql: String = "SELECT * FROM DisabledNotificationsForAccount"
            val _stmt: androidx.sqlite.SQLiteStatement = _connection.G2(_sql)
            try {
                // db_2.G is called once per column name before the row loop, and the two indices
                // it returns are reused for every row.
                val _columnIndexOfBridgeKey: Int = db_2.G(_stmt, "bridgeKey")
                val _columnIndexOfAccountId: Int = db_2.G(_stmt, "accountId")
                val _result: MutableList<DisabledNotificationsForAccount> = mutableListOf<DisabledNotificationsForAccount>()
                // Each pass that _stmt.D2() allows adds one item, so an empty table yields an
                // empty list, never null.
                while (_stmt.D2()) {
                    val _item: DisabledNotificationsForAccount
                    val _tmpBridgeKey: String
                    _tmpBridgeKey = _stmt.Z1(_columnIndexOfBridgeKey)
                    val _tmpAccountId: String
                    _tmpAccountId = _stmt.Z1(_columnIndexOfAccountId)
                    _item = DisabledNotificationsForAccount(_tmpBridgeKey, _tmpAccountId)
                    _result.add(_item)
                }
                _result
            } finally {
                // Being in finally, the close runs even when reading a row throws.
                _stmt.close()
            }
        })
    }

    public override suspend fun findDisabledNotification(bridgeKey: String, accountId: String):
            DisabledNotificationsForAccount? = a_2.f(__db, true, false, {
        _connection: androidx.sqlite.SQLiteConnection ->
        val _sql: String = "SELECT * FROM DisabledNotificationsForAccount WHERE bridgeKey = ? AND accountId = ?"
        val _stmt: androidx.sqlite.SQLiteStatement = _connection.G2(_sql)
        try {
            // Parameters are numbered from 1 in the order the ? marks appear: bridgeKey first,
            // then accountId.
            var _argIndex: Int = 1
            _stmt.e0(_argIndex, bridgeKey)
            _argIndex = 2
            _stmt.e0(_argIndex, accountId)
            val _columnIndexOfBridgeKey: Int = db_2.G(_stmt, "bridgeKey")
            val _columnIndexOfAccountId: Int = db_2.G(_stmt, "accountId")
            val _result: DisabledNotificationsForAccount?
            if (_stmt.D2()) {
                val _tmpBridgeKey: String
                _tmpBridgeKey = _stmt.Z1(_columnIndexOfBridgeKey)
                val _tmpAccountId: String
                _tmpAccountId = _stmt.Z1(_columnIndexOfAccountId)
                _result = DisabledNotificationsForAccount(_tmpBridgeKey, _tmpAccountId)
            } else {
                _result = null
            }
            _result
        } finally {
            _stmt.close()
        }
    })

    /**
     * Reads rows the same way as observeDisabledNotifications but runs once and returns a single
     * list.
     */
    public override suspend fun getAllDisabledNotifications(): List<DisabledNotificationsForAccount>
            = a_2.f(__db, true, false, {
        _connection: androidx.sqlite.SQLiteConnection ->
        val _sql: String = "SELECT * FROM DisabledNotificationsForAccount"
        val _stmt: androidx.sqlite.SQLiteStatement = _connection.G2(_sql)
        try {
            val _columnIndexOfBridgeKey: Int = db_2.G(_stmt, "bridgeKey")
            val _columnIndexOfAccountId: Int = db_2.G(_stmt, "accountId")
            val _result: MutableList<DisabledNotificationsForAccount> = mutableListOf<DisabledNotificationsForAccount>()
            while (_stmt.D2()) {
                val _item: DisabledNotificationsForAccount
                val _tmpBridgeKey: String
                _tmpBridgeKey = _stmt.Z1(_columnIndexOfBridgeKey)
                val _tmpAccountId: String
                _tmpAccountId = _stmt.Z1(_columnIndexOfAccountId)
                _item = DisabledNotificationsForAccount(_tmpBridgeKey, _tmpAccountId)
                _result.add(_item)
            }
            _result
        } finally {
            _stmt.close()
        }
    })

    public override suspend fun deleteDisabledNotifications(bridgeKey: String, accountId: String):
            Unit = a_2.f(__db, false, true, {
        _connection: androidx.sqlite.SQLiteConnection ->
        val _sql: String = "DELETE FROM DisabledNotificationsForAccount WHERE bridgeKey = ? AND accountId = ?"
        val _stmt: androidx.sqlite.SQLiteStatement = _connection.G2(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.e0(_argIndex, bridgeKey)
            _argIndex = 2
            _stmt.e0(_argIndex, accountId)
            // The statement runs through a single _stmt.D2() call; the method returns Unit, so
            // callers cannot tell whether a row was removed.
            _stmt.D2()
        } finally {
            _stmt.close()
        }
    })
}
