/*
 * Starts after-read expiry timers for one room. invoke stamps expiry_timerStartedTs with startedTs
 * on each matching message, then returns how many rows changed. A message matches when its order
 * is at or below the given order, it is not deleted, and it has a positive timer of type
 * AFTER_READ. It must also be sent or have no echo state, and must not have a start time yet.
 */
package com.fenlavel.database.persistent.messages

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

public class ExpiryTimerStartUpdate(
  private val roomId: String,
  private val startedTs: Long,
  private val order: Long,
) : (SQLiteConnection) -> Int {
  override fun invoke(_connection: SQLiteConnection): Int {
    val _stmt = _connection.prepare(
      """
        |
        |        UPDATE Messages INDEXED BY index_Messages_roomId_expiry_timer_order_isDeleted
        |        SET expiry_timerStartedTs = ?
        |        WHERE roomId = ?
        |        AND `order` <= ?
        |        AND expiry_timer > 0
        |        AND isDeleted = 0
        |        AND (echo_state IS NULL OR echo_state is 'SENT')
        |        AND expiry_type = "AFTER_READ"
        |        AND expiry_timerStartedTs IS NULL
        |    """.trimMargin(),
    )
    try {
      var _argIndex = 1
      _stmt.bindLong(_argIndex, startedTs)
      _argIndex = 2
      _stmt.bindText(_argIndex, roomId)
      _argIndex = 3
      _stmt.bindLong(_argIndex, order)
      _stmt.step()
      // The count is read before the statement closes. Rows that already have a start time are
      // excluded, so a repeat call with the same arguments leaves them untouched.
      return getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }
}
