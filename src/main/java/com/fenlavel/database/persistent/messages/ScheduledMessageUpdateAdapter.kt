/*
 * Binds a ScheduledMessageEntity into an UPDATE of ScheduledMessages that rewrites all six columns
 * of the row whose messageId equals the entity's own.
 */
package com.fenlavel.database.persistent.messages

import androidx.sqlite.I
import androidx.sqlite.db.e0
import androidx.sqlite.e0

@Suppress("UNCHECKED_CAST")
internal class ScheduledMessageUpdateAdapter : a9.a_2<ScheduledMessageEntity>() {
    override fun p(): String =
        "UPDATE `ScheduledMessages` SET `roomId` = ?,`messageId` = ?,`createdAtTs` = ?,`sendWhen` = ?,`status` = ?,`sendIfNoReply` = ? WHERE `messageId` = ?"

    override fun l(statement: androidx.sqlite.SQLiteStatement, entity: ScheduledMessageEntity) {
        statement.e0(1, entity.roomId)
        // Kept in a local because it feeds both the SET value at index 2 and the WHERE key at
        // index 7; an entity whose messageId matches no stored row updates nothing.
        val tmpMessageId: Long = entity.messageId
        statement.I(2, tmpMessageId)
        statement.I(3, entity.createdAtTs)
        statement.I(4, entity.sendWhen)
        statement.e0(5, entity.status)
        val tmp = if (entity.sendIfNoReply) 1L else 0L
        statement.I(6, tmp)
        // messageId is bound again for the WHERE clause
        statement.I(7, tmpMessageId)
    }
}
