/*
 * Finds the id of the newest visible message in one room at or before a given order, as a function
 * object that runs on a supplied SQLite connection and prepares, binds, steps once and closes its
 * own statement.
 */
package com.fenlavel.database.persistent.messages

import androidx.sqlite.SQLiteConnection

internal class LastMessageIdQuery(
    val roomId: String,
    val order: Long,
) : (SQLiteConnection) -> String? {
    override fun invoke(_connection: SQLiteConnection): String? {
        // Hidden, reaction and transcription types are skipped, and ties on `order` fall back to
        // the newer timestamp, then the larger originalId. Example: rows at orders 5 and 7 with
        // order=6 give the row at 5.
        val _stmtRet = _connection.prepare("\n        SELECT originalId\n        FROM Messages\n        WHERE roomId = ?\n        AND TYPE NOT IN (\n    'HIDDEN', 'HIDDEN_ACTION_MESSAGE', 'REACTION', 'TRANSCRIPTION'\n)\n        AND `order` <= ?\n        ORDER BY `order` DESC, timestamp DESC, originalId DESC\n        LIMIT 1\n    ")
        try {
            var _argIndex = 1
            _stmtRet.bindText(_argIndex, roomId)
            _argIndex = 2
            _stmtRet.bindLong(_argIndex, order)
            // Only the first row is read, and both an empty result and a NULL originalId give
            // null.
            val _result = if (_stmtRet.step()) {
                if (_stmtRet.isNull(0)) {
                    null
                } else {
                    _stmtRet.getText(0)
                }
            } else {
                null
            }
            return _result
        } finally {
            _stmtRet.close()
        }
    }
}
