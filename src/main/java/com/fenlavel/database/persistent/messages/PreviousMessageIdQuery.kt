/*
 * Looks up the originalId of the message just before a given order position in a room, or null
 * when there is none.
 */
package com.fenlavel.database.persistent.messages

import androidx.sqlite.SQLiteConnection

class PreviousMessageIdQuery(private val roomId: String, private val order: Long) : (SQLiteConnection) -> String? {
    override fun invoke(_connection: SQLiteConnection): String? {
        return _connection.prepare("""
        SELECT originalId
        FROM Messages
        WHERE roomId = ?
        AND `order` < ?
        ORDER BY `order` DESC, timestamp DESC, originalId DESC
        LIMIT 1
    """).use { stmt ->
            stmt.bindText(1, roomId)
            stmt.bindLong(2, order)
            // Null is returned both when no earlier row exists and when that row's originalId is
            // NULL.
            if(stmt.step() && !stmt.isNull(0)){
                stmt.getText(0)
            } else null
        }
    }
}
