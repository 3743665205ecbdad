/*
 * Runs caller-supplied SQL that takes the id list twice, a name, a flag and the limit twice, then
 * maps the first row to MessageIndexInTimeline, or returns null when no row comes back; the
 * statement is closed in every case.
 */
package com.fenlavel.database.persistent.messages

import androidx.sqlite.SQLiteConnection

class MessageBatchQuery(
    val offset: Int,
    val limit: Int,
    val sql: String,
    val name: String,
    val ids: List<String>,
    val flag: Boolean
) : Function1<Any?, Any?> {

    override fun invoke(conn: Any?): Any? {
        val flagInt = if (flag) 1L else 0L
        val stmt = (conn as SQLiteConnection).prepare(sql)
        try {
            var idx = 1
            for (item in ids) {
                stmt.bindText(idx, item)
                idx++
            }

            stmt.bindText(offset + 1, name)

            var paramIndex = offset + 2
            for (id in ids) {
                stmt.bindText(paramIndex++, id)
            }

            // These indexes assume offset equals ids.size: with ids [a, b] and offset 2, the ids
            // go to 1–2, name to 3, the ids again to 4–5, the flag to 6 and the limit to 7 and 8.
            stmt.bindLong(offset + 2 + offset, flagInt)

            val limitLong = limit.toLong()
            stmt.bindLong(offset + 3 + offset, limitLong)
            stmt.bindLong(offset + 4 + offset, limitLong)

            return if (stmt.step()) {
                val timelineIndex = stmt.getLong(0).toInt()
                val knowsFailureToShowPrompt = if (stmt.isNull(1)) null else stmt.getText(1)
                MessageIndexInTimeline(timelineIndex, knowsFailureToShowPrompt)
            } else {
                null
            }
        } finally {
            stmt.close()
        }
    }
}
