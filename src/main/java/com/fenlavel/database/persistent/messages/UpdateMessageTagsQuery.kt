/*
 * Runs caller-supplied SQL that returns one number. It binds the ids, value three times, a flag,
 * an optional extra, the ids again and a limit. It returns the first column of the first row as an
 * Int, or 0 when no row comes back, and closes the statement either way.
 */
package com.fenlavel.database.persistent.messages

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class UpdateMessageTagsQuery(
    private val sql: String,
    private val ids: List<String>,
    private val offset: Int,
    private val value: String,
    private val flag: Boolean,
    private val extra: String?,
    private val limit: Int,
) : Function1<SQLiteConnection, Int> {
    override fun invoke(connection: SQLiteConnection): Int {
        val _stmt: SQLiteStatement = connection.prepare(sql)
        try {
            var startIndex: Int = 1
            for (_item: String in ids) {
                _stmt.bindText(startIndex, _item)
                startIndex++
            }
            _stmt.bindText(offset + 1, value)
            _stmt.bindText(offset + 2, value)
            _stmt.bindText(offset + 3, value)
            // flag is stored as 1 or 0.
            _stmt.bindLong(offset + 4, if (flag) 1 else 0)
            val _tmpExtra: String
            // A null extra is bound as SQL NULL.
            if (extra == null) {
                _stmt.bindNull(offset + 5)
            } else {
                _tmpExtra = extra
                _stmt.bindText(offset + 5, _tmpExtra)
            }
            val _argIndex: Int = offset + 6
            var startIndex_1: Int = _argIndex
            for (_item_1: String in ids) {
                _stmt.bindText(startIndex_1, _item_1)
                startIndex_1++
            }
            val _argIndex_1: Int =  _argIndex

            // With offset 2 and two ids, the ids go to 1-2, value to 3-5, flag to 6, extra to 7,
            // the ids again to 8-9, and limit to 2 + 6 + 2 = 10.
            _stmt.bindLong(_argIndex_1 + offset, limit.toLong())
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
