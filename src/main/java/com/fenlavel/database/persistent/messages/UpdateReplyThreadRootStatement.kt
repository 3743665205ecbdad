/*
 * Holds a reusable Room statement that sets replyThreadRootId on messages matching roomId and
 * originalId, leaving replyCount unchanged. Parameters bind root first, then room, then original.
 */
package com.fenlavel.database.persistent.messages

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class UpdateReplyThreadRootStatement(
    database: RoomDatabase,
) : SharedSQLiteStatement(database) {
    override fun createQuery(): String =
        "UPDATE Messages SET replyThreadRootId = ? WHERE roomId = ? AND originalId = ?"
}
