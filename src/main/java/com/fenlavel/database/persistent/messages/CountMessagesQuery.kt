/*
 * Runs one prepared count query on a given connection and returns the first column of the first
 * row as an Int. It binds the id list first, then a search value three times, then a row limit.
 */
package com.fenlavel.database.persistent.messages

import androidx.sqlite.SQLiteConnection

internal class CountMessagesQuery(
    val sql: String,
    val ids: List<String>,
    val offset: Int,
    val value: String,
    val limit: Int
) : Function1<SQLiteConnection, Int> {
    override fun invoke(connection: SQLiteConnection): Int {
        val statement = connection.prepare(sql)
        try {
            var _argIndex = 1
            for (_item in ids) {
                statement.bindText(_argIndex, _item)
                _argIndex++
            }
            // The search value fills three consecutive slots starting at offset + 1, and the limit
            // takes the fourth.
            statement.bindText(offset + 1, value)
            statement.bindText(offset + 2, value)
            statement.bindText(offset + 3, value)
            statement.bindLong(offset + 4, limit.toLong())
            val _result: Int
            // When no row comes back the count is 0; the finally block closes the statement even
            // if binding or stepping throws.
            if (statement.step()) {
                _result = statement.getLong(0).toInt()
            } else {
                _result = 0
            }
            return _result
        } finally {
            statement.close()
        }
    }
}
