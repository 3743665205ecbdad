/*
 * Room DAO implementation for the set of muted rooms, where each muted room is one row holding
 * only its id. insert upserts through the adapter, getAll and findById read on read-only
 * connections, and deleteAll empties the table. All of them run through performSuspending, with
 * writes inside a transaction.
 */
package com.fenlavel.database.persistent.chat

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

public class MutedRoomsDaoImpl(
    public val __db: RoomDatabase,
) : MutedRoomsDao {
  /**
   * Because id is the only column and also the key, the fallback UPDATE writes the same id back
   * onto itself, so inserting a room that is already muted changes nothing instead of failing on
   * the unique key.
   */
  private val __mutedRoomsEntityAdapter: EntityUpsertAdapter<MutedRoomsEntity> =
      EntityUpsertAdapter(object : EntityInsertAdapter<MutedRoomsEntity>() {
        protected override fun createQuery(): String = "INSERT INTO `MutedRoomsEntity` (`id`) VALUES (?)"

        protected override fun bind(statement: SQLiteStatement, entity: MutedRoomsEntity) {
          statement.bindText(1, entity.id)
        }
      }, object : EntityDeleteOrUpdateAdapter<MutedRoomsEntity>() {
        protected override fun createQuery(): String =
            "UPDATE `MutedRoomsEntity` SET `id` = ? WHERE `id` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: MutedRoomsEntity) {
          statement.bindText(1, entity.id)
          statement.bindText(2, entity.id)
        }
      })

  public override suspend fun insert(roomId: MutedRoomsEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __mutedRoomsEntityAdapter.upsert(_connection, roomId)
  }

  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM MutedRoomsEntity"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun getAll(): List<MutedRoomsEntity> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM MutedRoomsEntity"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // The local is named for a room but reads the id column, which is the table's only column.
      val _columnIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _result: MutableList<MutedRoomsEntity> = mutableListOf()
      // Each row becomes one entity; an empty table yields an empty list.
      while (_stmt.step()) {
        val _item: MutedRoomsEntity
        val _tmpRoomId: String
        _tmpRoomId = _stmt.getText(_columnIndexOfRoomId)
        _item = MutedRoomsEntity(_tmpRoomId)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun findById(id: String): MutedRoomsEntity? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM MutedRoomsEntity WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      val _columnIndexOfRoomId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _result: MutedRoomsEntity?
      if (_stmt.step()) {
        val _tmpRoomId: String
        _tmpRoomId = _stmt.getText(_columnIndexOfRoomId)
        _result = MutedRoomsEntity(_tmpRoomId)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }
}
