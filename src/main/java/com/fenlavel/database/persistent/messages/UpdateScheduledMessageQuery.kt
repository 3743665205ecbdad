/*
 * Reschedules the ScheduledMessages row with the given messageId. It writes new createdAtTs,
 * sendWhen and sendIfNoReply values and sets status back to 'PENDING'.
 */
package com.fenlavel.database.persistent.messages

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class UpdateScheduledMessageQuery(
    private val createdAtTs: Long,
    private val sendWhen: Long,
    private val messageId: Long,
    private val sendIfNoReply: Boolean,
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        val _stmt: SQLiteStatement = connection.prepare("update ScheduledMessages set createdAtTs = ?, sendWhen = ?, sendIfNoReply = ?, status = ? where messageId = ?")
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, createdAtTs)
            _argIndex = 2
            _stmt.bindLong(_argIndex, sendWhen)
            _argIndex = 3
            // sendIfNoReply is stored as 1 or 0, which GetScheduledMessageQuery reads back as
            // nonzero for true.
            _stmt.bindLong(_argIndex, if (sendIfNoReply) 1 else 0)
            _argIndex = 4
            _stmt.bindText(_argIndex, "PENDING")
            _argIndex = 5
            _stmt.bindLong(_argIndex, messageId)
            // One step runs the update. Nothing is returned, so a messageId with no row changes
            // nothing and raises no error.
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
}
