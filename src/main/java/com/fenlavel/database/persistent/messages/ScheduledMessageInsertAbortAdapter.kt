/*
 * Binds a ScheduledMessageEntity into an INSERT OR ABORT on ScheduledMessages, so a constraint
 * conflict aborts that statement and undoes its changes instead of replacing the existing row.
 */
package com.fenlavel.database.persistent.messages

import androidx.sqlite.I
import androidx.sqlite.db.e0
import androidx.sqlite.e0

@Suppress("UNCHECKED_CAST")
internal class ScheduledMessageInsertAbortAdapter : a9.a_2<ScheduledMessageEntity>() {
    override fun p(): String =
        "INSERT OR ABORT INTO `ScheduledMessages` (`roomId`,`messageId`,`createdAtTs`,`sendWhen`,`status`,`sendIfNoReply`) VALUES (?,?,?,?,?,?)"

    /**
     * Parameters are 1-based and follow the column order written in p(); sendIfNoReply binds as 1
     * or 0 because SQLite has no boolean type.
     */
    override fun l(statement: androidx.sqlite.SQLiteStatement, entity: ScheduledMessageEntity) {
        statement.e0(1, entity.roomId)
        statement.I(2, entity.messageId)
        statement.I(3, entity.createdAtTs)
        statement.I(4, entity.sendWhen)
        statement.e0(5, entity.status)
        val tmp = if (entity.sendIfNoReply) 1L else 0L
        statement.I(6, tmp)
    }
}
