/*
 * Sets echo_state to 'FAILURE' on every ReadReceipts row whose echo_echoId equals the single bound
 * argument.
 */
package com.fenlavel.database.persistent.readreceipts

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class ReadReceiptsSetFailedStatement(
  database: RoomDatabase,
) : SharedSQLiteStatement(database) {
  override fun createQuery(): String {
        val query = "UPDATE ReadReceipts SET echo_state = 'FAILURE' WHERE echo_echoId = ?"
        return query
     }
}
