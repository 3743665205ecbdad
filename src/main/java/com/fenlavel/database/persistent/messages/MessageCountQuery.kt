/*
 * Counts messages with one SQL statement. invoke binds the content types, a from-me flag, an
 * optional sender and an interval, then reads the first column of at most one row as an Int.
 */
package com.fenlavel.database.persistent.messages

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.G2
import androidx.sqlite.D2
import androidx.sqlite.I
import androidx.sqlite.K
import androidx.sqlite.db.e0
import androidx.sqlite.e0

public class MessageCountQuery(
    public val `$winSize`: Int,
    public val gifPlaybackInterval: Int,
    public val sql: String,
    public val senderId: String?,
    public val contentTypes: List<String>,
    public val fromMe: Boolean
) : Function1<SQLiteConnection, Int> {
    public override fun invoke(connection: SQLiteConnection): Int {
        val conversationId = if (fromMe) 1 else 0
        val statement = connection.G2(sql)
        var _argIndex = 1
        try {
            for (contentType in contentTypes) {
                statement.e0(_argIndex, contentType)
                _argIndex += 1
            }

            // The three trailing slots are placed from `$winSize`, not from contentTypes.size, so
            // they only follow the content types directly when the two are equal; for example,
            // with two types and `$winSize` 2 they land at 3, 4 and 5.
            statement.I(`$winSize` + 1, conversationId.toLong())
            if (senderId == null) statement.K(`$winSize` + 2) else statement.e0(`$winSize` + 2, senderId)
            statement.I(`$winSize` + 3, gifPlaybackInterval.toLong())

            // A query that yields no row returns 0 rather than throwing.
            return if (statement.D2()) statement.getLong(0).toInt() else 0
        } finally {
            statement.close()
        }
    }
}
