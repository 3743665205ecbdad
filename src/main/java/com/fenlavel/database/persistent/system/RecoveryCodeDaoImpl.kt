/*
 * Implements RecoveryCodeDao on a RoomDatabase. getLatest prepares the newest-id query, maps at
 * most one row into an entity and closes the statement; save passes the entity to an upsert
 * adapter built from the insert and update adapters. Both run inside performSuspending, which
 * supplies the connection.
 */
package com.fenlavel.database.persistent.system

import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

internal class RecoveryCodeDaoImpl(
  private val database: RoomDatabase,
) : RecoveryCodeDao {
  /**
   * Tries the insert first; on a unique-key conflict it runs the update instead, so saving an
   * existing id rewrites that row.
   */
  private val __upsertAdapterOfRecoveryCodeInfoEntity: EntityUpsertAdapter<RecoveryCodeInfoEntity> =
      EntityUpsertAdapter<RecoveryCodeInfoEntity>(
        RecoveryCodeInfoEntityInsertAdapter(),
        RecoveryCodeInfoEntityUpdateAdapter(),
      )

  public override suspend fun getLatest(): RecoveryCodeInfoEntity? {
    val _sql: String = "SELECT * FROM RecoveryCodeInfo ORDER BY id DESC LIMIT 1"
    return performSuspending(database, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Throws if a column is missing, so a schema mismatch fails before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfClient: Int = getColumnIndexOrThrow(_stmt, "client")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _result: RecoveryCodeInfoEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpClient: String
          _tmpClient = _stmt.getText(_columnIndexOfClient)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpLocation: String
          _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          _result = RecoveryCodeInfoEntity(_tmpId,_tmpClient,_tmpTimestamp,_tmpLocation)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the statement even when reading a column throws.
        _stmt.close()
      }
    }
  }

  /**
   * Write access inside a transaction, so the insert-then-update pair applies as one unit.
   */
  public override suspend fun save(info: RecoveryCodeInfoEntity): Unit = performSuspending(database, false, true) { _connection ->
    __upsertAdapterOfRecoveryCodeInfoEntity.upsert(_connection, info)
  }
}
