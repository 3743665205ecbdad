/*
 * Runs a caller-supplied SQL string that takes the id list twice, binding text, a flag and fixed
 * numbers around those two copies, and reads at most one row into a MessageIndexInTimeline. Only
 * the first row is read, and when there is no row the result is null. The statement is closed in
 * finally on every path.
 */
package com.fenlavel.database.persistent.messages

import androidx.sqlite.SQLiteConnection

/**
 * Slots line up only when offset equals ids.size: with three ids, the ids take 1–3, value takes 4,
 * the ids again take 5–7, enabled takes 8, extra takes 9 and 10, and 1000 takes 11 and 12.
 */
class OptionalRowQuery(
    val offset: Int,
    val sql: String,
    val value: String,
    val extra: String,
    val ids: List<String>,
    val enabled: Boolean
) : Function1<SQLiteConnection, MessageIndexInTimeline?> {
    override fun invoke(db: SQLiteConnection): MessageIndexInTimeline? {
        val mediaLength = offset
        val mediaCount = 1
        val enabledBit = if (enabled) 1 else 0
        val realProtocol = extra

        val statement = db.prepare(sql)
        try {
            var statementIndex = 1
            for (id in ids) {
                statement.bindText(statementIndex++, id)
            }
            statement.bindText(
                index = mediaLength + mediaCount,
                value = value
            )

            // The id list is bound a second time, so later indices shift by its size twice.
            var extraStart = mediaLength + mediaCount + mediaCount
            for (id in ids) {
                statement.bindText(extraStart++, id)
            }
            // The first slot after the second id copy is offset+offset+2, and it holds the enabled
            // flag as 1 or 0.
            statement.bindLong(mediaLength + mediaCount + mediaCount + mediaLength, enabledBit.toLong())
            statement.bindText(
                index = mediaLength + mediaCount + mediaCount + mediaLength + mediaCount,
                value = realProtocol
            )
            statement.bindText(
                index = mediaLength.plus(mediaCount).plus(mediaCount).plus(mediaLength).plus(mediaCount).plus(mediaCount),
                value = realProtocol
            )
            // The constant 1000 is bound at both 2·offset+5 and 2·offset+6.
            statement.bindLong(
                mediaLength + mediaCount.plus(mediaCount) + mediaLength + mediaCount + mediaCount + mediaCount,
                1000L
            )
            statement.bindLong(
                mediaLength.plus(mediaCount).plus(mediaCount).plus(mediaLength).plus(mediaCount).plus(mediaCount).plus(mediaCount).plus(1),
                1000L
            )
            return if (statement.step()) {
                // toInt() narrows the long in column 0 by truncation when it lies outside the Int
                // range; column 1 may be NULL.
                MessageIndexInTimeline(
                    index = statement.getLong(0).toInt(),
                    eventId = if (statement.isNull(1)) null else statement.getText(1)
                )
            } else {
                null
            }
        } finally {
            statement.close()
        }
    }
}
