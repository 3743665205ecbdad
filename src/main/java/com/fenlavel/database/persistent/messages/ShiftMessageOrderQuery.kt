/*
 * Shifts a room's pending, sending or local sent messages by one UPDATE, adding newOrder minus
 * oldOrder to each matching row whose order is at or past oldOrder.
 */
package com.fenlavel.database.persistent.messages

import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.g0_2

internal class ShiftMessageOrderQuery internal constructor(
  val roomId: String,
  val newOrder: Long,
  val oldOrder: Long,
) : Function1<SQLiteConnection, Int> {
  override fun invoke(connection: SQLiteConnection): Int {
    // AND binds tighter than OR, so the LIKE test applies only to SENT rows, and ${'$'} yields a
    // literal dollar sign. For example, with oldOrder 10 and newOrder 15, orders 10 and 12 become
    // 15 and 17.
    val statement = connection.prepare("""
        |
        |        UPDATE Messages
        |        SET `order` = `order` + (? - ?)
        |        WHERE roomId = ?
        |        AND `order` >= ?
        |        AND (echo_state = 'PENDING' OR echo_state = 'SENDING' or echo_state = 'SENT' AND originalId LIKE '${'$'}local.%')
        |        
        """.trimMargin())
    try {
      var _argIndex = 1
      statement.bindLong(_argIndex++, newOrder)
      statement.bindLong(_argIndex++, oldOrder)
      statement.bindText(_argIndex++, roomId)
      statement.bindLong(_argIndex++, oldOrder)
      statement.step()
      return g0_2.y(connection)
    } finally {
      statement.close()
    }
  }
}
