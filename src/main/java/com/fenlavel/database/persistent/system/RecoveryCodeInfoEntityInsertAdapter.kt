/*
 * Binds a RecoveryCodeInfoEntity's four fields, in column order, into an INSERT for the upsert
 * adapter.
 */
package com.fenlavel.database.persistent.system

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

internal class RecoveryCodeInfoEntityInsertAdapter() : EntityInsertAdapter<RecoveryCodeInfoEntity>() {
  /**
   * nullif turns an id of 0 into NULL so SQLite assigns the next rowid; an id of 5 is inserted as
   * 5.
   */
  protected override fun createQuery(): String =
      "INSERT INTO `RecoveryCodeInfo` (`id`,`client`,`timestamp`,`location`) VALUES (nullif(?, 0),?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: RecoveryCodeInfoEntity) {
    statement.bindLong(1, entity.id)
    statement.bindText(2, entity.client)
    statement.bindLong(3, entity.timestamp)
    statement.bindText(4, entity.location)
  }
}
