/*
 * Holds a reusable Room statement that deletes every Messages row whose roomId equals the one
 * bound parameter.
 */
package com.fenlavel.database.persistent.messages

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class DeleteByRoomStatement(
    database: RoomDatabase,
) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM Messages where roomId = ?"
}
