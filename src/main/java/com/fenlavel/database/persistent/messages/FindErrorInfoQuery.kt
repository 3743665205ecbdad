/*
 * Looks up one row with a prepared query and turns it into a MessageIndexInTimeline holding an Int
 * and an optional text. The id list is bound twice, once from slot 1 and again from offset + 2,
 * with the search value at offset + 1 between them. The finally block closes the statement on
 * every path.
 */
package com.fenlavel.database.persistent.messages

import androidx.sqlite.SQLiteConnection

internal class FindErrorInfoQuery(
    val offset: Int,
    val sql: String,
    val value: String,
    val ids: List<String>
) : Function1<SQLiteConnection, MessageIndexInTimeline?> {
    override fun invoke(connection: SQLiteConnection): MessageIndexInTimeline? {
        val statement = connection.prepare(sql)
        try {
            var index = 1
            for (item in ids) {
                statement.bindText(index, item)
                index++
            }
            statement.bindText(offset + 1, value)
            var resultIndex = offset + 2
            for (item in ids) {
                statement.bindText(resultIndex, item)
                resultIndex++
            }
            statement.bindLong(offset + 2 + offset, 1000L)
            statement.bindLong(offset + 3 + offset, 1000L)

            // Only the first row is read, and no row yields null.
            return if (statement.step()) {
                MessageIndexInTimeline(
                    statement.getLong(0).toInt(),
                    if (!statement.isNull(1)) statement.getText(1) else null
                )
            } else {
                null
            }

        } finally {
            statement.close()
        }
    }
}
