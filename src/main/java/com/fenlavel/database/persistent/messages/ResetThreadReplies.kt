/*
 * Reusable Room update that moves matching Messages rows in one room onto a new thread root and
 * zeroes their replyCount.
 */
package com.fenlavel.database.persistent.messages

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class ResetThreadReplies(database: RoomDatabase) : SharedSQLiteStatement(database) {
    public override fun createQuery(): String {
        // The five arguments bind in order: new root, roomId, old root, then two originalIds to
        // match.
        return "UPDATE Messages SET replyThreadRootId = ?, replyCount = 0 WHERE roomId = ? AND (replyThreadRootId = ? OR originalId = ? OR originalId = ?)"
    }
}
