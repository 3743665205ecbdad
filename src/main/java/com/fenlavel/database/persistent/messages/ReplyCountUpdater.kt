/*
 * Writes a thread root's reply count, as a function object run on a supplied SQLite connection.
 * The root id is bound twice, once as the new replyThreadRootId and once to find the row, so the
 * root row's replyThreadRootId ends up equal to its own originalId.
 */
package com.fenlavel.database.persistent.messages

import androidx.sqlite.SQLiteConnection

internal class ReplyCountUpdater(
    val threadRootId: String,
    val replyCount: Int,
    val roomId: String,
) : (SQLiteConnection) -> Unit {
    override fun invoke(_connection: SQLiteConnection) {
        val _stmtRet = _connection.prepare("UPDATE Messages SET replyCount = ?, replyThreadRootId = ? WHERE roomId = ? AND originalId = ?")
        try {
            var _argIndex = 1
            _stmtRet.bindLong(_argIndex, replyCount.toLong())
            _argIndex = 2
            _stmtRet.bindText(_argIndex, threadRootId)
            _argIndex = 3
            _stmtRet.bindText(_argIndex, roomId)
            // The thread root row itself is the one being updated
            _argIndex = 4
            _stmtRet.bindText(_argIndex, threadRootId)
            // A single step runs the UPDATE. A room or id with no matching row changes nothing and
            // raises no SQL error.
            _stmtRet.step()
        } finally {
            _stmtRet.close()
        }
    }
}
