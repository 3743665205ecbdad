/*
 * Deletes the ScheduledMessages rows whose messageId matches, run as a function applied to an open
 * SQLite connection.
 */
package com.fenlavel.database.persistent.messages

import androidx.sqlite.SQLiteConnection

class DeleteScheduledMessage(
    private val messageId: Long,
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        connection.prepare("delete from ScheduledMessages where messageId = ?")
            .apply {
                try {
                    bindLong(1, messageId)
                    step()
                } finally {
                    // The statement is closed in finally, so it is released even when binding or
                    // stepping throws.
                    close()
                }
            }
    }
}
