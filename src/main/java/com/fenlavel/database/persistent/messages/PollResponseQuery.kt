/*
 * Runs caller-supplied SQL as a function of a connection, binding chatId, order, flags, answer ids
 * and identifiers into numbered placeholders, then mapping every result row into a
 * LinkPreviewSearchResultTuple. Answer ids take a variable-length run of placeholders, so every
 * later index is shifted by answerCount. Several values are bound into two or three placeholders,
 * and seven placeholders always get a constant 0. The SQL must therefore declare exactly this
 * layout, 31 + answerCount placeholders in total. Each call prepares its own statement and closes
 * it before returning.
 */
package com.fenlavel.database.persistent.messages

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

// answerCount is the number of placeholders bound for answerIds, starting at index 5.
class PollResponseQuery(
    val sql: String,
    val chatId: String,
    val order: Int?,
    val isEdited: Boolean,
    val answerIds: kotlin.collections.List<String>,
    val answerCount: Int,
    val isDeleted: Boolean,
    val senderId: String?,
    val isSentByMe: Boolean,
    val originalId: String?,
    val responseId: String?,
    val echoId: String?,
    val canAutoRetry: Boolean,
    val isRetryScheduled: Boolean,
    val hasErrorCode: Boolean,
    val hasErrorMessage: Boolean,
    val hasGroupId: Boolean,
    val isSilent: Boolean,
    val isUnread: Boolean,
    val retryCount: Int
) : (SQLiteConnection) -> kotlin.collections.List<LinkPreviewSearchResultTuple> {
    /**
     * Indexes 1 to 4 are fixed, and every later index is a constant plus answerCount. For example,
     * with two answer ids and answerCount 2, the answers go to 5 and 6, isDeleted to 7, senderId
     * to 8 and 10, and retryCount to 33.
     */
    public override fun invoke(_connection: SQLiteConnection): kotlin.collections.List<LinkPreviewSearchResultTuple> {
        // A new statement is prepared from sql on every invoke.
        val _stmt: SQLiteStatement = _connection.prepare(sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, chatId)
            // order is bound to both 2 and 3, so the sql needs two placeholders for it; a null
            // order binds NULL to both.
            _argIndex = 2
            if (order == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindLong(_argIndex, order.toLong())
            }
            _argIndex = 3
            if (order == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindLong(_argIndex, order.toLong())
            }
            _argIndex = 4
            val _tmp: Int = if (isEdited) 1 else 0
            _stmt.bindLong(_argIndex, _tmp.toLong())
            _argIndex = 5
            // The loop advances by answerIds.size, but the indexes after it come from answerCount,
            // so the two must be equal. With no answers and answerCount 0, isDeleted lands at 5.
            for (_item: String in answerIds) {
                _stmt.bindText(_argIndex, _item)
                _argIndex++
            }
            _argIndex = 5 + answerCount
            val _tmp_1: Int = if (isDeleted) 1 else 0
            _stmt.bindLong(_argIndex, _tmp_1.toLong())
            // senderId is bound at 6 + answerCount and again at 8 + answerCount, with isSentByMe
            // between them.
            _argIndex = 6 + answerCount
            if (senderId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, senderId)
            }
            _argIndex = 7 + answerCount
            val _tmp_2: Int = if (isSentByMe) 1 else 0
            _stmt.bindLong(_argIndex, _tmp_2.toLong())
            _argIndex = 8 + answerCount
            if (senderId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, senderId)
            }
            // originalId fills slots 9 and 10 past answerCount, and responseId fills the three
            // slots 11 to 13 past answerCount.
            _argIndex = 9 + answerCount
            if (originalId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, originalId)
            }
            _argIndex = 10 + answerCount
            if (originalId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, originalId)
            }
            _argIndex = 11 + answerCount
            if (responseId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, responseId)
            }
            _argIndex = 12 + answerCount
            if (responseId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, responseId)
            }
            _argIndex = 13 + answerCount
            if (responseId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, responseId)
            }
            // echoId fills two slots, followed by seven flags stored as 1 or 0 at 16 to 22 past
            // answerCount.
            _argIndex = 14 + answerCount
            if (echoId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, echoId)
            }
            _argIndex = 15 + answerCount
            if (echoId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, echoId)
            }
            _argIndex = 16 + answerCount
            val _tmp_3: Int = if (canAutoRetry) 1 else 0
            _stmt.bindLong(_argIndex, _tmp_3.toLong())
            _argIndex = 17 + answerCount
            val _tmp_4: Int = if (isRetryScheduled) 1 else 0
            _stmt.bindLong(_argIndex, _tmp_4.toLong())
            _argIndex = 18 + answerCount
            val _tmp_5: Int = if (hasErrorCode) 1 else 0
            _stmt.bindLong(_argIndex, _tmp_5.toLong())
            _argIndex = 19 + answerCount
            val _tmp_6: Int = if (hasErrorMessage) 1 else 0
            _stmt.bindLong(_argIndex, _tmp_6.toLong())
            _argIndex = 20 + answerCount
            val _tmp_7: Int = if (hasGroupId) 1 else 0
            _stmt.bindLong(_argIndex, _tmp_7.toLong())
            _argIndex = 21 + answerCount
            val _tmp_8: Int = if (isSilent) 1 else 0
            _stmt.bindLong(_argIndex, _tmp_8.toLong())
            _argIndex = 22 + answerCount
            val _tmp_9: Int = if (isUnread) 1 else 0
            _stmt.bindLong(_argIndex, _tmp_9.toLong())
            // Slots 23 and 25 to 30 past answerCount always receive 0, and isEdited is bound a
            // second time at 24 past answerCount.
            _argIndex = 23 + answerCount
            _stmt.bindLong(_argIndex, 0L)
            _argIndex = 24 + answerCount
            val _tmp_10: Int = if (isEdited) 1 else 0
            _stmt.bindLong(_argIndex, _tmp_10.toLong())
            _argIndex = 25 + answerCount
            _stmt.bindLong(_argIndex, 0L)
            _argIndex = 26 + answerCount
            _stmt.bindLong(_argIndex, 0L)
            _argIndex = 27 + answerCount
            _stmt.bindLong(_argIndex, 0L)
            _argIndex = 28 + answerCount
            _stmt.bindLong(_argIndex, 0L)
            _argIndex = 29 + answerCount
            _stmt.bindLong(_argIndex, 0L)
            _argIndex = 30 + answerCount
            _stmt.bindLong(_argIndex, 0L)
            _argIndex = 31 + answerCount
            // retryCount takes the last slot, 31 + answerCount.
            _stmt.bindLong(_argIndex, retryCount.toLong())
            val _result: kotlin.collections.MutableList<LinkPreviewSearchResultTuple> = mutableListOf()
            // Each result row becomes one tuple; an empty result gives an empty list.
            while (_stmt.step()) {
                val _item_1: LinkPreviewSearchResultTuple
                // Nullable columns are checked with isNull before reading, so SQL NULL becomes
                // Kotlin null.
                val _tmpId: String?
                if (_stmt.isNull(0)) {
                    _tmpId = null
                } else {
                    _tmpId = _stmt.getText(0)
                }
                val _tmpChatId: String?
                if (_stmt.isNull(1)) {
                    _tmpChatId = null
                } else {
                    _tmpChatId = _stmt.getText(1)
                }
                val _tmpNetwork: String?
                if (_stmt.isNull(2)) {
                    _tmpNetwork = null
                } else {
                    _tmpNetwork = _stmt.getText(2)
                }
                val _tmpType: String?
                if (_stmt.isNull(3)) {
                    _tmpType = null
                } else {
                    _tmpType = _stmt.getText(3)
                }
                val _tmpFeature: String?
                if (_stmt.isNull(4)) {
                    _tmpFeature = null
                } else {
                    _tmpFeature = _stmt.getText(4)
                }
                val _tmpUrl: String
                // Columns 5, 7, 9, 10 and 12 are read without a NULL check, and column 6 is never
                // read, so the tuple takes columns 0 to 5 and 7 to 14.
                _tmpUrl = _stmt.getText(5)
                val _tmpTitle: String
                _tmpTitle = _stmt.getText(7)
                val _tmpDescription: String?
                if (_stmt.isNull(8)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _stmt.getText(8)
                }
                val _tmpFavicon: String
                _tmpFavicon = _stmt.getText(9)
                val _tmpOtherType: String
                _tmpOtherType = _stmt.getText(10)
                val _tmpCleanup: Boolean
                val _tmp_11: Int
                // Column 11 is true for any nonzero value, not only 1.
                _tmp_11 = _stmt.getLong(11).toInt()
                _tmpCleanup = _tmp_11 != 0
                val _tmpOriginalImageURL: String?
                _tmpOriginalImageURL = _stmt.getText(12)
                val _tmpImageWidth: Long
                val _tmp_12: Long
                // Column 13 is taken as a Long as stored, with no NULL check.
                _tmp_12 = _stmt.getLong(13)
                _tmpImageWidth = _tmp_12
                val _tmpImageHeight: String?
                if (_stmt.isNull(14)) {
                    _tmpImageHeight = null
                } else {
                    _tmpImageHeight = _stmt.getText(14)
                }
                // The arguments follow the column order read above, fourteen values in all.
                _item_1 = LinkPreviewSearchResultTuple(_tmpId,
                    _tmpChatId, _tmpNetwork, _tmpType, _tmpFeature, _tmpUrl, _tmpTitle,
                    _tmpDescription, _tmpFavicon, _tmpOtherType, _tmpCleanup, _tmpOriginalImageURL,
                    _tmpImageWidth, _tmpImageHeight)
                _result.add(_item_1)
            }
            return _result
        } finally {
            // The finally block closes the statement whether binding, stepping or mapping throws.
            _stmt.close()
        }
    }
}
