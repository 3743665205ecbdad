/*
 * Runs caller-supplied SQL with a long fixed sequence of bound parameters and turns every result
 * row into a LinkPreviewSearchResultTuple. The parameters follow one layout: ids from index 1,
 * then from baseIndex + 1 the optional value twice and the flag, then ids2, a block of flags and
 * optional texts, eight constants, and extra last. The order and counts must match the
 * placeholders in sql exactly, and the statement is closed in every case.
 */
package com.fenlavel.database.persistent.messages

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class MessageListQuery5(
    val sql: String,
    val ids: List<String>,
    val baseIndex: Int,
    val optionalValue: Int?,
    val flag: Boolean,
    val ids2: List<String>,
    val count: Int,
    val flag2: Boolean,
    val text1: String?,
    val flag3: Boolean,
    val text2: String?,
    val text3: String?,
    val text4: String?,
    val flag4: Boolean,
    val flag5: Boolean,
    val flag6: Boolean,
    val flag7: Boolean,
    val flag8: Boolean,
    val flag9: Boolean,
    val flag10: Boolean,
    val extra: Int
) : Function1<Any?, Any?> {

    override fun invoke(conn: Any?): Any? {
        // SQLite has no boolean type, so each flag is bound as 1 or 0.
        val flagInt = if (flag) 1L else 0L
        val flag2Int = if (flag2) 1L else 0L
        val flag3Int = if (flag3) 1L else 0L
        val flag4Int = if (flag4) 1L else 0L
        val flag5Int = if (flag5) 1L else 0L
        val flag6Int = if (flag6) 1L else 0L
        val flag7Int = if (flag7) 1L else 0L
        val flag8Int = if (flag8) 1L else 0L
        val flag9Int = if (flag9) 1L else 0L
        val flag10Int = if (flag10) 1L else 0L
        val extraLong = extra.toLong()
        val zero = 0L

        val stmt = (conn as SQLiteConnection).prepare(sql)
        try {
            var idx = 1
            for (item in ids) {
                stmt.bindText(idx, item)
                idx++
            }

            // baseIndex is expected to equal ids.size so these follow the last id; a null
            // optionalValue becomes SQL NULL in both slots.
            stmt.bindOptionalInt(baseIndex + 1, optionalValue)
            stmt.bindOptionalInt(baseIndex + 2, optionalValue)
            stmt.bindLong(baseIndex + 3, flagInt)

            idx = baseIndex + 4
            for (item in ids2) {
                stmt.bindText(idx, item)
                idx++
            }

            // count is expected to equal ids2.size: with baseIndex 2 and three ids2, the ids2 fill
            // indexes 6 to 8 and flag2 goes to 9.
            var paramIndex = baseIndex + 4 + count
            stmt.bindLong(paramIndex++, flag2Int)

            // text1 is bound on both sides of flag3, and text2 to text4 are each repeated because
            // the SQL expects them two or three times.
            stmt.bindOptionalText(paramIndex++, text1)
            stmt.bindLong(paramIndex++, flag3Int)
            stmt.bindOptionalText(paramIndex++, text1)

            stmt.bindOptionalText(paramIndex++, text2)
            stmt.bindOptionalText(paramIndex++, text2)

            stmt.bindOptionalText(paramIndex++, text3)
            stmt.bindOptionalText(paramIndex++, text3)
            stmt.bindOptionalText(paramIndex++, text3)

            stmt.bindOptionalText(paramIndex++, text4)
            stmt.bindOptionalText(paramIndex++, text4)

            stmt.bindLong(paramIndex++, flag4Int)
            stmt.bindLong(paramIndex++, flag5Int)
            stmt.bindLong(paramIndex++, flag6Int)
            stmt.bindLong(paramIndex++, flag7Int)
            stmt.bindLong(paramIndex++, flag8Int)
            stmt.bindLong(paramIndex++, flag9Int)
            stmt.bindLong(paramIndex++, flag10Int)

            // Eight fixed values follow, all zero except the second, which repeats flag.
            stmt.bindLong(paramIndex++, zero)
            stmt.bindLong(paramIndex++, flagInt)
            stmt.bindLong(paramIndex++, zero)
            stmt.bindLong(paramIndex++, zero)
            stmt.bindLong(paramIndex++, zero)
            stmt.bindLong(paramIndex++, zero)
            stmt.bindLong(paramIndex++, zero)
            stmt.bindLong(paramIndex++, zero)

            // extra takes the last index, so paramIndex is not advanced further.
            stmt.bindLong(paramIndex, extraLong)

            val result = ArrayList<LinkPreviewSearchResultTuple>()
            // Every row is added, so no match yields an empty list. Columns 5, 7, 9, 10 and 12 are
            // read without a null check, column 11 counts as true when nonzero, and column 13
            // stays a Long.
            while (stmt.step()) {
                // Column 6 is not read.
                val entity = LinkPreviewSearchResultTuple(
                    if (stmt.isNull(0)) null else stmt.getText(0),
                    if (stmt.isNull(1)) null else stmt.getText(1),
                    if (stmt.isNull(2)) null else stmt.getText(2),
                    if (stmt.isNull(3)) null else stmt.getText(3),
                    if (stmt.isNull(4)) null else stmt.getText(4),
                    stmt.getText(5),
                    stmt.getText(7),
                    if (stmt.isNull(8)) null else stmt.getText(8),
                    stmt.getText(9),
                    stmt.getText(10),
                    stmt.getLong(11).toInt() != 0,
                    stmt.getText(12),
                    stmt.getLong(13),
                    if (stmt.isNull(14)) null else stmt.getText(14)
                )
                result.add(entity)
            }
            return result
        } finally {
            stmt.close()
        }
    }
}

// Binds NULL when the value is missing, otherwise the value itself.
private fun SQLiteStatement.bindOptionalInt(index: Int, value: Int?) {
    if (value == null) bindNull(index) else bindLong(index, value.toLong())
}

// Binds NULL when the value is missing, otherwise the value itself.
private fun SQLiteStatement.bindOptionalText(index: Int, value: String?) {
    if (value == null) bindNull(index) else bindText(index, value)
}
