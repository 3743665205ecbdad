/*
 * Returns a function object that, given a connection, stores a message's echo state as text and
 * sets its order column to a fixed large constant, matching the row by id.
 */
package com.fenlavel.database.persistent.messages

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.G2
import androidx.sqlite.D2
import androidx.sqlite.I
import androidx.sqlite.db.e0
import androidx.sqlite.e0

fun UpdateEchoStateFunction(echoStateConverter: LocalEchoStateConverter, echoState: LocalEchoState, messageId: Long) = object : Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        val _stmt = connection.G2(
            "\n        update messages set echo_state = ?, `order` = 2305843009213693951 where id=?\n    "
        )
        try {
            // The state is converted to its string form for position 1, and messageId fills
            // position 2.
            val _tmp = echoStateConverter.localEchoStateToString(echoState)
            _stmt.e0(1, _tmp)
            _stmt.I(2, messageId)
            _stmt.D2()
        } finally {
            // The statement is closed even if conversion or execution throws.
            _stmt.close()
        }
    }
}
