/*
 * Runs one search over a caller-supplied SQL string against a connection and returns one
 * MediaMessageSearchResult per row. The constructor fields feed placeholders strictly by position:
 * fixed leading parameters come first, then the id list, then a trailing block whose start is
 * computed from idsCount. Result columns are also read by position, so the SQL's placeholder order
 * and SELECT column order must match this code exactly. The statement is closed in a finally block
 * whether binding, stepping or decoding fails.
 */
package com.fenlavel.database.persistent.messages

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.D2
import androidx.sqlite.G2
import androidx.sqlite.I
import androidx.sqlite.K
import androidx.sqlite.Z1
import androidx.sqlite.db.e0
import androidx.sqlite.e0

/**
 * Several fields are bound more than once, so the number of placeholders in sql is larger than the
 * number of fields.
 */
class SelectReactionRowsQuery(
    private val sql: String,
    private val chatId: String,
    private val sortOrder: Int?,
    private val includeDeleted: Boolean,
    private val ids: List<String>,
    private val idsCount: Int,
    private val isSentByMe: Boolean,
    private val senderId: String?,
    private val isEdited: Boolean,
    private val originalId: String?,
    private val reactionId: String?,
    private val path: String?,
    private val hasEcho: Boolean,
    private val isDeleted: Boolean,
    private val isRetryScheduled: Boolean,
    private val canAutoRetry: Boolean,
    private val hasError: Boolean,
    private val hasGroup: Boolean,
    private val hasStatus: Boolean,
    private val maxCount: Int,
    messageContentTypes: MessageDaoImpl2,
) : Function1<SQLiteConnection, List<MediaMessageSearchResult>> {

    override operator fun invoke(connection: SQLiteConnection): List<MediaMessageSearchResult> {
        // The booleans are turned into 0 or 1 once, up front, because includeDeleted is bound at
        // two positions.
        val includeDeletedInt = if (includeDeleted) 1 else 0
        val isSentByMeInt = if (isSentByMe) 1 else 0
        val isEditedInt = if (isEdited) 1 else 0
        val hasEchoInt = if (hasEcho) 1 else 0
        val isDeletedInt = if (isDeleted) 1 else 0
        val isRetryScheduledInt = if (isRetryScheduled) 1 else 0
        val canAutoRetryInt = if (canAutoRetry) 1 else 0
        val hasErrorInt = if (hasError) 1 else 0
        val hasGroupInt = if (hasGroup) 1 else 0
        val hasStatusInt = if (hasStatus) 1 else 0

        val statement: SQLiteStatement = connection.G2(sql)
        try {
            var index = 1
            // chatId always takes slot 1.
            statement.e0(index, chatId)
            index++

            if (sortOrder == null) {
                statement.K(index)
            } else {
                statement.I(index, sortOrder.toLong())
            }
            index++

            if (sortOrder == null) {
                statement.K(index)
            } else {
                statement.I(index, sortOrder.toLong())
            }
            index++

            statement.I(index, includeDeletedInt.toLong())
            index++

            for (id in ids) {
                statement.e0(index, id)
                index++
            }
            // Parameters after the id list are placed by idsCount, not by the list's size
            index = idsCount + 5

            // With idsCount 3 and three ids, the ids fill slots 5–7 and isSentByMe lands at slot
            // 8, which is idsCount + 5.
            statement.I(index, isSentByMeInt.toLong())
            index++

            if (senderId == null) {
                statement.K(index)
            } else {
                statement.e0(index, senderId)
            }
            index++

            statement.I(index, isEditedInt.toLong())
            index++

            if (senderId == null) {
                statement.K(index)
            } else {
                statement.e0(index, senderId)
            }
            index++

            if (originalId == null) {
                statement.K(index)
            } else {
                statement.e0(index, originalId)
            }
            index++

            if (originalId == null) {
                statement.K(index)
            } else {
                statement.e0(index, originalId)
            }
            index++

            if (reactionId == null) {
                statement.K(index)
            } else {
                statement.e0(index, reactionId)
            }
            index++

            if (reactionId == null) {
                statement.K(index)
            } else {
                statement.e0(index, reactionId)
            }
            index++

            if (reactionId == null) {
                statement.K(index)
            } else {
                statement.e0(index, reactionId)
            }
            index++

            if (path == null) {
                statement.K(index)
            } else {
                statement.e0(index, path)
            }
            index++

            if (path == null) {
                statement.K(index)
            } else {
                statement.e0(index, path)
            }
            index++

            statement.I(index, hasEchoInt.toLong())
            index++
            statement.I(index, isDeletedInt.toLong())
            index++
            statement.I(index, isRetryScheduledInt.toLong())
            index++
            statement.I(index, canAutoRetryInt.toLong())
            index++
            statement.I(index, hasErrorInt.toLong())
            index++
            statement.I(index, hasGroupInt.toLong())
            index++
            statement.I(index, hasStatusInt.toLong())
            index++
            statement.I(index, 0L)
            index++
            statement.I(index, includeDeletedInt.toLong())
            index++
            statement.I(index, 0L)
            index++
            statement.I(index, 0L)
            index++
            statement.I(index, 0L)
            index++
            statement.I(index, 0L)
            index++
            statement.I(index, 0L)
            index++
            statement.I(index, 0L)
            index++
            statement.I(index, maxCount.toLong())

            val results = mutableListOf<MediaMessageSearchResult>()
            while (statement.D2()) {
                // Columns are read by index and not in column order: column 16 is the second
                // argument, and 19 comes before 17 and 18. Nullable columns are checked with
                // isNull before reading, column 8 becomes true when non-zero, and column 12 goes
                // through the content-type converter.
                results += MediaMessageSearchResult(
                    statement.Z1(0),
                    if (statement.isNull(16)) null else statement.Z1(16),
                    if (statement.isNull(1)) null else statement.Z1(1),
                    statement.Z1(2),
                    statement.Z1(4),
                    if (statement.isNull(5)) null else statement.Z1(5),
                    statement.Z1(6),
                    statement.Z1(7),
                    statement.getLong(8).toInt() != 0,
                    statement.Z1(9),
                    statement.getLong(10),
                    if (statement.isNull(11)) null else statement.Z1(11),
                    MessageDaoImpl2.__MessageContentType_stringToEnum(statement.Z1(12)),
                    if (statement.isNull(13)) null else statement.Z1(13),
                    if (statement.isNull(14)) null else statement.getLong(14),
                    if (statement.isNull(15)) null else statement.getLong(15),
                    if (statement.isNull(19)) null else statement.Z1(19),
                    if (statement.isNull(17)) null else statement.getLong(17),
                    if (statement.isNull(18)) null else statement.getLong(18),
                    if (statement.isNull(20)) null else statement.getLong(20),
                    if (statement.isNull(21)) null else statement.Z1(21),
                )
            }
            // The list is empty when the query yields no rows.
            return results
        } finally {
            // The statement is closed here even when binding or reading throws.
            statement.close()
        }
    }
}
