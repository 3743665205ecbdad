/*
 * Binds a RecoveryCodeInfoEntity into an UPDATE matched by id, used when the upsert's insert
 * conflicts.
 */
package com.fenlavel.database.persistent.system

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

internal class RecoveryCodeInfoEntityUpdateAdapter() :
    EntityDeleteOrUpdateAdapter<RecoveryCodeInfoEntity>() {
  protected override fun createQuery(): String =
      "UPDATE `RecoveryCodeInfo` SET `id` = ?,`client` = ?,`timestamp` = ?,`location` = ? WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: RecoveryCodeInfoEntity) {
    val _tmpid: Long = entity.id
    statement.bindLong(1, _tmpid)
    statement.bindText(2, entity.client)
    statement.bindLong(3, entity.timestamp)
    statement.bindText(4, entity.location)
    // The id is bound twice, as the new value and as the WHERE key, so the row keeps its id; id 7
    // rewrites row 7 only.
    statement.bindLong(5, _tmpid)
  }
}
