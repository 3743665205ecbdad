/*
 * Executes one caller-supplied insert, binding roomId to placeholder 1, timestamp to 2 and the
 * event ids from 3 onward.
 */
package com.fenlavel.database.persistent.messages

import androidx.sqlite.SQLiteConnection

internal class MessageIdInsertQuery internal constructor(
  val timestamp: Long,
  val sql: String,
  val roomId: String,
  val eventIds: List<String>,
) : Function1<SQLiteConnection, Unit> {
  override fun invoke(connection: SQLiteConnection) {
    val statement = connection.prepare(sql)
    try {
      var _argIndex = 1
      statement.bindText(_argIndex++, roomId)
      statement.bindLong(_argIndex++, timestamp)
      // For example, three ids fill placeholders 3, 4 and 5, so sql needs exactly that many slots.
      eventIds.forEachIndexed { _argOffset, _item ->
        statement.bindText(_argIndex + _argOffset, _item)
      }
      statement.step()
    } finally {
      statement.close()
    }
  }
}
