/*
 * Reusable Room update statement that sets echo_state to 'SENT' on Messages rows matching one
 * echo_echoId.
 */
package com.fenlavel.database.persistent.messages

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class MarkEchoSent(database: RoomDatabase) : SharedSQLiteStatement(database) {
    public override fun createQuery(): String {
        return "UPDATE Messages SET echo_state = 'SENT' WHERE echo_echoId = ?"
    }
}
