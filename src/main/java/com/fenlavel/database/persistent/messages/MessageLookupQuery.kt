/*
 * Looks up one row for a room and a set of event ids and returns its index and timeline id, or
 * null when nothing matches. The room id and event ids are bound first, then three integer
 * parameters placed relative to baseIndex, and only the first row is read.
 */
package com.fenlavel.database.persistent.messages

import androidx.sqlite.SQLiteConnection

internal class MessageLookupQuery(
    private val sql: String,
    private val roomId: String,
    private val eventIds: List<String>,
    private val baseIndex: Int,
    private val isActive: Boolean,
) : Function1<SQLiteConnection, MessageIndexInTimeline?> {
    override fun invoke(connection: SQLiteConnection): MessageIndexInTimeline? {
        val statement = connection.prepare(sql)
        try {
            var _argIndex = 1
            statement.bindText(_argIndex, roomId)
            _argIndex = 2
            for (_item: String in eventIds) {
                statement.bindText(_argIndex, _item)
                _argIndex++
            }
            // These positions follow the ids only when baseIndex equals eventIds.size. For
            // example, three ids fill positions 2 to 4, and baseIndex 3 then puts the 1-or-0 flag
            // at 5 and the two 1000 values at 6 and 7.
            statement.bindLong(baseIndex + 2, (if (isActive) 1L else 0L))
            statement.bindLong(baseIndex + 3, 1000L)
            statement.bindLong(baseIndex + 4, 1000L)
            val _result: MessageIndexInTimeline?
            if (statement.step()) {
                val _tmpIdx: Int
                // Column 0 is read without a null check and narrowed to Int, while column 1 may be
                // NULL.
                _tmpIdx = statement.getLong(0).toInt()
                val _tmpTimelineId: String?
                if (statement.isNull(1)) {
                    _tmpTimelineId = null
                } else {
                    _tmpTimelineId = statement.getText(1)
                }
                _result =
                    MessageIndexInTimeline(messageIndex = _tmpIdx, timelineId = _tmpTimelineId)
            } else {
                _result = null
            }
            return _result
        } finally {
            statement.close()
        }
    }
}
