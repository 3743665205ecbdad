/*
 * Finds where one event sits in a timeline. The given SQL is bound with the room ids, the target
 * event id, the room ids again, a flag, and an offset twice. Only the first row is read into a
 * MessageIndexInTimeline, and the result is null when no row matches.
 */
package com.fenlavel.database.persistent.messages

import androidx.sqlite.SQLiteConnection

class ReferenceLookupQuery(
    val roomCount: Int,
    val offset: Int,
    val sql: String,
    val targetEventId: String,
    val room: List<String>,
    val enabled: Boolean
) : Function1<SQLiteConnection, MessageIndexInTimeline?> {
    override fun invoke(connection: SQLiteConnection): MessageIndexInTimeline? {
        val stmt = connection.prepare(sql)
        try {
            var idx = 1
            for (id in room) { stmt.bindText(idx++, id) }
            stmt.bindText(roomCount + 1, targetEventId)
            // The room ids are bound a second time after the target event id
            val secondStart = roomCount + 2
            idx = secondStart
            for (id in room) { stmt.bindText(idx++, id) }
            // roomCount must equal room.size. With two rooms the layout is ids 1–2, event 3, ids
            // 4–5, flag 6, and offset at 7 and 8.
            stmt.bindLong(secondStart + roomCount, if (enabled) 1L else 0L)
            stmt.bindLong(roomCount + 3 + roomCount, offset.toLong())
            stmt.bindLong(roomCount + 4 + roomCount, offset.toLong())
            return if (stmt.step()) {
                val sdkIndex = stmt.getLong(0).toInt()
                val timelineIndex = if (stmt.isNull(1)) null else stmt.getText(1)
                MessageIndexInTimeline(sdkIndex, timelineIndex)
            } else null
        } finally {
            stmt.close()
        }
    }
}
