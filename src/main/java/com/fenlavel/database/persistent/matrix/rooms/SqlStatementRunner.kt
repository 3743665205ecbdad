/*
 * Runs one SQL statement on a given connection, with the branch chosen by kind. Kind 0 binds
 * integer parameters and collects every row as a RelatedChatRoomCount. Any other kind binds text
 * parameters, steps once and returns Unit. Both branches close the statement in finally, even when
 * binding or stepping throws.
 */
package com.fenlavel.database.persistent.matrix.rooms

import androidx.sqlite.SQLiteConnection

public class SqlStatementRunner(
    public val kind: Int,
    public val sql: String,
    public val params: List<Any?>,
) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any {
        return when (kind) {
            // Binds integer parameters and reads rows of two integer columns
            0 -> {
                val statement = connection.prepare(sql)
                try {
                    // SQLite bind indexes start at 1, so list element 0 binds to index 1.
                    params.forEachIndexed { index, value ->
                        statement.bindInt(index + 1, (value as Number).toInt())
                    }
                    buildList {
                        while (statement.step()) {
                            add(
                                RoomDao2.RelatedChatRoomCount(
                                    chatId = statement.getLong(0).toInt(),
                                    roomCount = statement.getLong(1).toInt(),
                                )
                            )
                        }
                    }
                } finally {
                    statement.close()
                }
            }

            else -> {
                val statement = connection.prepare(sql)
                try {
                    // A parameter that isn't a String throws ClassCastException before any step
                    // runs.
                    params.forEachIndexed { index, value ->
                        statement.bindText(index + 1, value as String)
                    }
                    // The step's Boolean result is ignored, so rows are never read here.
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
        }
    }
}
