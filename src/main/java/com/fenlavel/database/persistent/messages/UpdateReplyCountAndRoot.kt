/*
 * Reusable Room update that overwrites replyCount and replyThreadRootId on rows matching one
 * roomId and originalId.
 */
package com.fenlavel.database.persistent.messages

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class UpdateReplyCountAndRoot(database: RoomDatabase) : SharedSQLiteStatement(database) {
    public override fun createQuery(): String {
        // Bind order: count, root, roomId, originalId.
        return "UPDATE Messages SET replyCount = ?, replyThreadRootId = ? WHERE roomId = ? AND originalId = ?"
    }
}
