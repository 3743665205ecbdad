/*
 * Binds a long, fixed list of filter values to a prepared message query and returns the first
 * column of every resulting row as text. Parameters 1 to 3 come first, the ids follow from
 * position 4, and every later parameter sits at a fixed number plus offset. Boolean filters are
 * bound as 1 or 0 and nullable ones as SQL NULL. The statement is closed whether reading succeeds
 * or throws.
 */
package com.fenlavel.database.persistent.messages

import androidx.sqlite.SQLiteConnection

internal class MessageSearchQuery(
    private val sql: String,
    private val threadId: Int?,
    private val includeDeleted: Boolean,
    private val ids: List<String>,
    private val offset: Int,
    private val isHidden: Boolean,
    private val replyToId: String?,
    private val isPinned: Boolean,
    private val senderId: String?,
    private val eventId: String?,
    private val relatesTo: String?,
    private val isEdited: Boolean,
    private val isRedacted: Boolean,
    private val isEncrypted: Boolean,
    private val isForwarded: Boolean,
    private val isSticker: Boolean,
    private val hasThread: Boolean,
    private val isLocal: Boolean,
    private val roomId: String,
) : Function1<SQLiteConnection, List<String>> {
    override fun invoke(connection: SQLiteConnection): List<String> {
        val statement = connection.prepare(sql)
        try {
            var _argIndex = 1
            // threadId is bound to both position 1 and position 2, so the SQL refers to it twice;
            // a null threadId binds NULL to both.
            if (threadId == null) {
                statement.bindNull(_argIndex)
            } else {
                statement.bindLong(_argIndex, threadId.toLong())
            }
            _argIndex = 2
            if (threadId == null) {
                statement.bindNull(_argIndex)
            } else {
                statement.bindLong(_argIndex, threadId.toLong())
            }
            _argIndex = 3
            // includeDeleted is bound here and again at 23 + offset.
            statement.bindLong(_argIndex, (if (includeDeleted) 1L else 0L))
            var _argIndex_1 = 4
            // The ids start at position 4; e.g. ids [a, b] take positions 4 and 5.
            for (_item: String in ids) {
                statement.bindText(_argIndex_1, _item)
                _argIndex_1++
            }
            // Every parameter from here on sits at a fixed number plus offset, so it lands right
            // after the ids only when offset equals ids.size. With two ids and offset 2, isHidden
            // goes to 6 and the last parameter goes to 33.
            var _argIndex_2 = 4 + offset
            statement.bindLong(_argIndex_2, (if (isHidden) 1L else 0L))
            _argIndex_2 = 5 + offset
            // replyToId fills 5 + offset and, after isPinned at 6 + offset, also 7 + offset.
            // senderId, eventId and relatesTo are likewise bound more than once, at two, three and
            // two positions.
            if (replyToId == null) {
                statement.bindNull(_argIndex_2)
            } else {
                statement.bindText(_argIndex_2, replyToId)
            }
            _argIndex_2 = 6 + offset
            statement.bindLong(_argIndex_2, (if (isPinned) 1L else 0L))
            _argIndex_2 = 7 + offset
            if (replyToId == null) {
                statement.bindNull(_argIndex_2)
            } else {
                statement.bindText(_argIndex_2, replyToId)
            }
            _argIndex_2 = 8 + offset
            if (senderId == null) {
                statement.bindNull(_argIndex_2)
            } else {
                statement.bindText(_argIndex_2, senderId)
            }
            _argIndex_2 = 9 + offset
            if (senderId == null) {
                statement.bindNull(_argIndex_2)
            } else {
                statement.bindText(_argIndex_2, senderId)
            }
            _argIndex_2 = 10 + offset
            if (eventId == null) {
                statement.bindNull(_argIndex_2)
            } else {
                statement.bindText(_argIndex_2, eventId)
            }
            _argIndex_2 = 11 + offset
            if (eventId == null) {
                statement.bindNull(_argIndex_2)
            } else {
                statement.bindText(_argIndex_2, eventId)
            }
            _argIndex_2 = 12 + offset
            if (eventId == null) {
                statement.bindNull(_argIndex_2)
            } else {
                statement.bindText(_argIndex_2, eventId)
            }
            _argIndex_2 = 13 + offset
            if (relatesTo == null) {
                statement.bindNull(_argIndex_2)
            } else {
                statement.bindText(_argIndex_2, relatesTo)
            }
            _argIndex_2 = 14 + offset
            if (relatesTo == null) {
                statement.bindNull(_argIndex_2)
            } else {
                statement.bindText(_argIndex_2, relatesTo)
            }
            // Positions 15 to 21 plus offset take the seven boolean filters in constructor order.
            _argIndex_2 = 15 + offset
            statement.bindLong(_argIndex_2, (if (isEdited) 1L else 0L))
            _argIndex_2 = 16 + offset
            statement.bindLong(_argIndex_2, (if (isRedacted) 1L else 0L))
            _argIndex_2 = 17 + offset
            statement.bindLong(_argIndex_2, (if (isEncrypted) 1L else 0L))
            _argIndex_2 = 18 + offset
            statement.bindLong(_argIndex_2, (if (isForwarded) 1L else 0L))
            _argIndex_2 = 19 + offset
            statement.bindLong(_argIndex_2, (if (isSticker) 1L else 0L))
            _argIndex_2 = 20 + offset
            statement.bindLong(_argIndex_2, (if (hasThread) 1L else 0L))
            _argIndex_2 = 21 + offset
            statement.bindLong(_argIndex_2, (if (isLocal) 1L else 0L))
            _argIndex_2 = 22 + offset
            // Positions 22 and 24 to 29 plus offset always get 0, whatever the inputs.
            statement.bindLong(_argIndex_2, 0L)
            _argIndex_2 = 23 + offset
            statement.bindLong(_argIndex_2, (if (includeDeleted) 1L else 0L))
            _argIndex_2 = 24 + offset
            statement.bindLong(_argIndex_2, 0L)
            _argIndex_2 = 25 + offset
            statement.bindLong(_argIndex_2, 0L)
            _argIndex_2 = 26 + offset
            statement.bindLong(_argIndex_2, 0L)
            _argIndex_2 = 27 + offset
            statement.bindLong(_argIndex_2, 0L)
            _argIndex_2 = 28 + offset
            statement.bindLong(_argIndex_2, 0L)
            _argIndex_2 = 29 + offset
            statement.bindLong(_argIndex_2, 0L)
            _argIndex_2 = 30 + offset
            // roomId and then the constant 101 close the list, so the highest bound position is 31
            // + offset.
            statement.bindText(_argIndex_2, roomId)
            _argIndex_2 = 31 + offset
            statement.bindLong(_argIndex_2, 101L)
            val _result: MutableList<String> = mutableListOf()
            // Each row adds its column 0 text, read with no null check, in the order the statement
            // yields rows; no rows gives an empty list.
            while (statement.step()) {
                val _item_1: String
                _item_1 = statement.getText(0)
                _result.add(_item_1)
            }
            return _result
        } finally {
            statement.close()
        }
    }
}
