/*
 * Holds a reusable Room statement that sets replyThreadRootId and resets replyCount to 0 for the
 * message matching roomId and originalId. Parameters bind in that order: root, room, original.
 */
package com.fenlavel.database.persistent.messages

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class UpdateReplyThreadRootAndCountStatement(
    database: RoomDatabase,
) : SharedSQLiteStatement(database) {
    override fun createQuery(): String =
        "UPDATE Messages SET replyThreadRootId = ?, replyCount = 0 WHERE roomId = ? AND originalId = ?"
}
