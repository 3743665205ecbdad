/*
 * Sets echo_state to 'SENT' on every ReadReceipts row whose echo_echoId equals the single bound
 * argument.
 */
package com.fenlavel.database.persistent.readreceipts

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class ReadReceiptsSetSentStatement(
  database: RoomDatabase,
) : SharedSQLiteStatement(database) {
  override fun createQuery(): String {
        val query = "UPDATE ReadReceipts SET echo_state = 'SENT' WHERE echo_echoId = ?"
        return query
     }
}
