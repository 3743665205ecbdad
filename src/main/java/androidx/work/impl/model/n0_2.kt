/*
 * Keeps tag rows tied to work spec ids in a Room database, inserting, deleting and listing them
 * through blocking calls on a. Writes run with performBlocking's read-only flag false and
 * transaction flag true. Reads run read-only with no transaction.
 */
package androidx.work.impl.model

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import app.filecache.BaseDecoder

public class n0_2(
  __db: RoomDatabase,
) : l0_2 {
  public val a: RoomDatabase

  /**
   * Built once in init and reused for every insert.
   */
  public val b: n0_2.a
  init {
    this.a = __db
    this.b = n0_2.a()
  }

  public override fun c(workTag: k0_2): Unit = performBlocking(a, false, true) { _connection ->
    b.insert(_connection, workTag)
  }

  public override fun b(id: String): Unit = performBlocking(a, false, true) { _connection ->
    val _sql: String = "DELETE FROM worktag WHERE work_spec_id=?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override fun a(id: String): List<String> = performBlocking(a, true, false) { _connection ->
    val _sql: String = "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      val _result: MutableList<String> = mutableListOf()
      while (_stmt.step()) {
        val _item: String
        _item = _stmt.getText(0)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public class a : BaseDecoder<k0_2>() {
    /**
     * OR IGNORE skips a row that would break a uniqueness or primary-key constraint instead of
     * throwing.
     */
    override fun createQuery(): String = "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)"

    override fun bind(statement: SQLiteStatement, entity: k0_2) {
      // Position 1 is tag and position 2 is work_spec_id, matching the column list.
      statement.bindText(1, entity.a)
      statement.bindText(2, entity.b)
    }
  }
}
