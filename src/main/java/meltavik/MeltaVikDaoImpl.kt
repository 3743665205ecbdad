/*
 * Implements MeltaVikDao by running each query through performSuspending on the given
 * RoomDatabase. Each query prepares a statement, binds the id text, steps it and closes it in a
 * finally block. Reads run read-only, and writes run in a transaction. Inserts go through a
 * prebuilt EntityInsertAdapter whose INSERT OR IGNORE leaves an existing row untouched.
 */
package meltavik

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

internal class MeltaVikDaoImpl(
  __db: RoomDatabase,
) : MeltaVikDao {
  private val __db: RoomDatabase

  internal val __insertAdapterOfMeltaVikEntity: EntityInsertAdapter<MeltaVikEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfMeltaVikEntity = object : EntityInsertAdapter<MeltaVikEntity>() {
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `MeltaVik` (`roomId`) VALUES (?)"

      protected override fun bind(statement: SQLiteStatement, entity: MeltaVikEntity) {
        statement.bindText(1, entity.roomId)
      }
    }
  }

  public override suspend fun getAllRoomIds(): List<String> {
    val _sql: String = "SELECT roomId FROM MeltaVik"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        buildList {
          // step returns true once per result row, so an empty table yields an empty list.
          while (_stmt.step()) {
            val _item: String
            _item = _stmt.getText(0)
            add(_item)
          }
        }
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun insertMeltaVik(entity: MeltaVikEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMeltaVikEntity.insert(_connection, entity)
  }

  public override suspend fun deleteMeltaVik(id: String) {
    val _sql: String = "DELETE FROM MeltaVik WHERE roomId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding is 1-based, so the id fills the single ? placeholder.
        _stmt.bindText(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun hasRoomId(roomId: String): Boolean {
    val _sql: String = "SELECT EXISTS(SELECT 1 FROM MeltaVik WHERE roomId = ?)"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, roomId)
        val _result: Boolean
        // EXISTS returns one row holding 0 or 1, and the else branch gives false if no row comes
        // back.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else {
          _result = false
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }
}
