/*
 * Finds a message's place in a room timeline by running one prepared query and reading only its
 * first row, or returns null when the query yields no row.
 */
package com.fenlavel.database.persistent.messages

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

internal class MessageRowLookup(private val baseIndex: Int, private val sql: String, private val roomId: String, private val anchor: String, private val ids: List<String>, private val forward: Boolean) : Function1<SQLiteConnection, MessageIndexInTimeline?> {
    override fun invoke(connection: SQLiteConnection): MessageIndexInTimeline? {
        val stmt: SQLiteStatement = connection.prepare(sql)
        try {
            var offset: Int = 1
            for (id in ids) {
                stmt.bindText(offset, id)
                offset++
            }
            stmt.bindText(baseIndex + 1, roomId)
            // The id list is bound a second time after the room id. The trailing slots add
            // baseIndex twice, so they sit right after this copy only when baseIndex equals
            // ids.size. Example: two ids put ids at 1-2, the room at 3, ids at 4-5, forward at 6,
            // anchor at 7-8 and 1000 at 9-10.
            offset = baseIndex + 2
            for (id in ids) {
                stmt.bindText(offset, id)
                offset++
            }
            stmt.bindLong(baseIndex + 2 + baseIndex, if (forward) 1L else 0L)
            stmt.bindText(baseIndex + 3 + baseIndex, anchor)
            stmt.bindText(baseIndex + 4 + baseIndex, anchor)
            stmt.bindLong(baseIndex + 5 + baseIndex, 1000.toLong())
            stmt.bindLong(baseIndex + 6 + baseIndex, 1000.toLong())
            return if (stmt.step()) {
                MessageIndexInTimeline(index = stmt.getLong(0).toInt(), previousEventId = if (stmt.isNull(1)) null else stmt.getText(1)
                )
            } else {
                null
            }
        } finally {
            stmt.close()
        }
    }
}
