/*
 * Runs caller-supplied SQL that finds a message's position in a room timeline. It binds roomId at
 * 1, the ids from 2 onward, and then the ascending flag and two fixed values of 1000 at positions
 * computed from offset. Only the first row is read, and it is mapped to an index and an optional
 * bucket, or to null when there is no row.
 */
package com.fenlavel.database.persistent.messages

import androidx.sqlite.SQLiteConnection

class ParameterizedMessageQuery(
    val sql: String,
    val roomId: String,
    val ids: List<String>,
    val offset: Int,
    val ascending: Boolean
) : (SQLiteConnection) -> MessageIndexInTimeline? {
    override fun invoke(_connection: SQLiteConnection): MessageIndexInTimeline? {
        // The boolean is passed to SQL as an integer: true gives 1 and false gives 0.
        val ascInt = if (ascending) 1 else 0
        val statement = _connection.prepare(
            sql = sql,
        )
        try {
            statement.bindText(1, roomId)
            ids.forEachIndexed { index, parameter ->
                statement.bindText(index + 2, parameter)
            }
            val roomIdCount = 2
            // These positions line up only when offset equals ids.size. For example, 2 ids occupy
            // positions 2 and 3, and offset 2 then puts the flag at 4 and the two 1000 values at 5
            // and 6.
            statement.bindLong(offset + roomIdCount, ascInt.toLong())
            val roomAndPinnedIdCount = 3
            statement.bindLong(offset + roomAndPinnedIdCount, 1000)
            val pinnedStartIdCount = 4
            statement.bindLong(offset + pinnedStartIdCount, 1000)
            // Any rows after the first are ignored.
            if (statement.step()) {
                return MessageIndexInTimeline(
                    index = statement.getLong(0).toInt(),
                    bucket = if (statement.isNull(1)) null else statement.getText(
                        1
                    ),
                )
            } else {
                return null
            }
        } finally {
            statement.close()
        }
    }
}
