/*
 * Holds a reusable Room statement that deletes Messages rows with the bound originalId, but only
 * while echo_state is PENDING or SENDING.
 */
package com.fenlavel.database.persistent.messages

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class DeletePendingStatement(
    database: RoomDatabase,
) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM Messages WHERE originalId = ? AND (echo_state = 'PENDING' OR echo_state = 'SENDING')"
}
