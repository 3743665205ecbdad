/*
 * Packs two parameterized statements into one function object over a SQLiteConnection, chosen by
 * caseIndex. Both cases bind firstArg and secondArg to the two placeholders in that order, step
 * once and close the statement in finally, even when binding or reading throws.
 */
package com.fenlavel.database.persistent.chat

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

// caseIndex 0 loads one account-data row; any other value deletes a sender/room cross reference.
public class RoomAccountDataSqlAction(
  public val firstArg: String,
  public val secondArg: String,
  public val caseIndex: Int,
) : (SQLiteConnection) -> Any? {
  public override fun invoke(_connection: SQLiteConnection): Any? {
    // The result type depends on the branch: a RoomAccountData or null for case 0, and Unit for
    // every other caseIndex, so callers must cast to match.
    return if(caseIndex == 0) {
      // Here firstArg is the roomId and secondArg is the type; together they form the table's
      // primary key, so at most one row comes back.
      _connection.prepare("SELECT * FROM RoomAccountData WHERE roomId = ? AND type = ?").let { __stmt ->
        try {
          var __argIndex = 1
          __stmt.bindText(__argIndex, firstArg)
          __argIndex = 2
          __stmt.bindText(__argIndex, secondArg)
          val _columnIndexOfRoomId = getColumnIndexOrThrow(__stmt, "roomId")
          val _columnIndexOfType = getColumnIndexOrThrow(__stmt, "type")
          val _columnIndexOfData = getColumnIndexOrThrow(__stmt, "data")
          val _columnIndexOfTimestamp = getColumnIndexOrThrow(__stmt, "timestamp")
          val _result: RoomAccountData?
          if (__stmt.step()) {
            val _tmpRoomId: String
            _tmpRoomId = __stmt.getText(_columnIndexOfRoomId)
            val _tmpType: String
            _tmpType = __stmt.getText(_columnIndexOfType)
            val _tmpData: String
            _tmpData = __stmt.getText(_columnIndexOfData)
            val _tmpTimestamp: Long
            _tmpTimestamp = __stmt.getLong(_columnIndexOfTimestamp)
            // Named arguments are used, so the constructor's parameter order does not matter here.
            _result = RoomAccountData(
              roomId = _tmpRoomId,
              timestamp = _tmpTimestamp,
              type = _tmpType,
              data = _tmpData,
            )
          } else {
            _result = null
          }
          _result
        } finally {
          __stmt.close()
        }
      }
    } else  {
      // In this branch firstArg is the senderId and secondArg is the roomId; zero matching rows is
      // not an error.
      _connection.prepare("DELETE FROM SenderRoomCrossRef WHERE senderId = ? AND roomId = ?").let { __stmt ->
        try {
          var __argIndex = 1
          __stmt.bindText(__argIndex, firstArg)
          __argIndex = 2
          __stmt.bindText(__argIndex, secondArg)
          __stmt.step()
        } finally {
          __stmt.close()
        }
      }
      Unit
    }
  }
}
