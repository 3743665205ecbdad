package com.fenlavel.database.persistent.messages

import androidx.sqlite.SQLiteConnection

class ScheduleMessageRetry(
    private val timestamp: Long,
    private val roomId: String,
    private val echoId: String,
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        // Moves the echo after the room's highest order below the cap, e.g. 41 becomes 42 (1 when
        // the room has none). Edited messages keep their timestamp.
        connection.prepare(
            // language=sql
            """
        UPDATE Messages
        SET echo_isRetryScheduled = 1,
            echo_retryCount = 0,
            `order` = min(ifnull((SELECT `order` FROM Messages WHERE roomId = ? AND `order` > 0 AND `order` < 2305843009213693951 ORDER BY `order` DESC, timestamp DESC, originalId DESC LIMIT 1), 0) + 1, 2305843009213693951),
            timestamp = CASE WHEN isEdited = 1 THEN timestamp ELSE ? END
            WHERE echo_echoId = ?
            AND echo_state != 'SENT'
    """,
        ).apply {
            try {
                // Indices follow placeholder order: roomId for the subquery, then timestamp, then
                // echoId.
                bindText(1, roomId)
                bindLong(2, timestamp)
                bindText(3, echoId)
                step()
            } finally {
                close()
            }
        }
    }
}
