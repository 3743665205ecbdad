/*
 * Binds a ScheduledMessageEntity into a plain INSERT on ScheduledMessages; with no conflict clause
 * SQLite applies its default, ABORT, so on conflict this acts like the INSERT OR ABORT adapter.
 */
package com.fenlavel.database.persistent.messages

import androidx.sqlite.I
import androidx.sqlite.db.e0
import androidx.sqlite.e0

@Suppress("UNCHECKED_CAST")
internal class ScheduledMessageInsertAdapter : a9.a_2<ScheduledMessageEntity>() {
    override fun p(): String =
        "INSERT INTO `ScheduledMessages` (`roomId`,`messageId`,`createdAtTs`,`sendWhen`,`status`,`sendIfNoReply`) VALUES (?,?,?,?,?,?)"

    override fun l(statement: androidx.sqlite.SQLiteStatement, entity: ScheduledMessageEntity) {
        statement.e0(1, entity.roomId)
        statement.I(2, entity.messageId)
        statement.I(3, entity.createdAtTs)
        statement.I(4, entity.sendWhen)
        statement.e0(5, entity.status)
        // true binds as 1 and false as 0 in the sixth parameter, the same encoding the other
        // ScheduledMessages adapters use.
        val tmp = if (entity.sendIfNoReply) 1L else 0L
        statement.I(6, tmp)
    }
}
