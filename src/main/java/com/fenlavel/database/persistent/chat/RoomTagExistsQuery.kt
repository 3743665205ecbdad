/*
 * A function object, run on a SQLiteConnection, that checks whether any of the given room ids has
 * the m.favourite tag. Its SQL and placeholder count come from RoomTagDaoImpl.hasTagForRooms.
 */
package com.fenlavel.database.persistent.chat

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.G2
import androidx.sqlite.D2
import androidx.sqlite.db.e0
import androidx.sqlite.e0

class RoomTagExistsQuery(
    private val argCount: Int,
    private val sql: String,
    private val args: List<Any?>,
) : Function1<Any?, Any?> {
    override fun invoke(connection: Any?): Any? {
        val statement = (connection as SQLiteConnection).G2(sql)
        try {
            var index = 1
            // Each arg must be a String. index starts at 1, so three rooms go to e0 at indexes 1
            // to 3.
            args.forEach { item ->
                statement.e0(index, item as String)
                index++
            }
            // The tag placeholder comes right after the room id placeholders.
            statement.e0(argCount + 1, "m.favourite")
            // Returns true only when D2 yields true and the first column reads nonzero.
            return statement.D2() && statement.getLong(0).toInt() != 0
        } finally {
            statement.close()
        }
    }
}
