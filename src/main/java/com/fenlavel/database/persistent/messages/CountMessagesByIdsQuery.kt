/*
 * Runs caller-supplied SQL that yields one number. Each id is bound as text to placeholders 1 to
 * n, then value goes to placeholder offset + 1. The first column of the first row comes back as an
 * Int, or 0 when no row is returned.
 */
package com.fenlavel.database.persistent.messages

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class CountMessagesByIdsQuery(
    private val sql: String,
    private val ids: List<String>,
    private val offset: Int,
    private val value: Int,
) : Function1<SQLiteConnection, Int> {
    override fun invoke(connection: SQLiteConnection): Int {
        val _stmt: SQLiteStatement = connection.prepare(sql)
        try {
            var startIndex: Int = 1
            for (_item: String in ids) {
                _stmt.bindText(startIndex, _item)
                startIndex++
            }
            _stmt.bindLong(offset + 1, value.toLong())
            val _result: Int
            if (_stmt.step()) {
                _result = (_stmt.getLong(0)).toInt()
            } else {
                _result = 0
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
