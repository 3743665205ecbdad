/*
 * Returns a function object that, given a SQLite connection, runs caller-supplied SQL with a long
 * fixed list of positional arguments and maps each result row to a LinkPreviewSearchResultTuple.
 * The argument positions are computed from idCount and excludeCount, so both variable-length lists
 * shift every position after them. Nothing runs until invoke is called, and the statement is
 * closed in a finally block whether mapping succeeds or throws.
 */
package com.fenlavel.database.persistent.messages

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.G2
import androidx.sqlite.D2
import androidx.sqlite.I
import androidx.sqlite.K
import androidx.sqlite.Z1
import androidx.sqlite.db.e0
import androidx.sqlite.e0

/**
 * The sql must hold idCount + excludeCount + 30 positional parameters in the order bound below.
 * idCount and excludeCount must equal the sizes of ids and excludeIds, because positions come from
 * the counts while values come from the lists.
 */
fun MessageQueryFunction(sql: String, ids: List<String>, idCount: Int, since: Int?, excludeDeleted: Boolean, excludeIds: List<String>, excludeCount: Int, hasExcludes: Boolean, senderFilter: String?, flagValue: Boolean, threadRootId: String?, relatedId: String?, relationType: String?, isEdited: Boolean, isReply: Boolean, isEcho: Boolean, isHidden: Boolean, isLocal: Boolean, isPinned: Boolean, isSentByMe: Boolean, limit: Int) = object : Function1<SQLiteConnection, List<LinkPreviewSearchResultTuple>> {
    override fun invoke(connection: SQLiteConnection): List<LinkPreviewSearchResultTuple> {
        // Booleans are bound as 1L or 0L, the usual SQLite integer form of true and false.
        val _excludeDeleted = if (excludeDeleted) 1L else 0L
        val _hasExcludes = if (hasExcludes) 1L else 0L
        val _flagValue = if (flagValue) 1L else 0L
        val _isEdited = if (isEdited) 1L else 0L
        val _isReply = if (isReply) 1L else 0L
        val _isEcho = if (isEcho) 1L else 0L
        val _isHidden = if (isHidden) 1L else 0L
        val _isLocal = if (isLocal) 1L else 0L
        val _isPinned = if (isPinned) 1L else 0L
        val _isSentByMe = if (isSentByMe) 1L else 0L
        val _stmt = connection.G2(sql)
        try {
            // Positions start at 1, so ids fill 1 through idCount; two ids take positions 1 and 2.
            var _argIndex = 1
            for (_item in ids) {
                _stmt.e0(_argIndex, _item)
                _argIndex++
            }
            // since is supplied twice, at idCount + 1 and idCount + 2, and when it is null both
            // positions take the K branch instead of a number.
            if (since == null) {
                _stmt.K(idCount + 1)
            } else {
                _stmt.I(idCount + 1, since.toLong())
            }
            if (since == null) {
                _stmt.K(idCount + 2)
            } else {
                _stmt.I(idCount + 2, since.toLong())
            }
            _stmt.I(idCount + 3, _excludeDeleted)
            // Exclude ids start right after excludeDeleted, at idCount + 4; with idCount 2 and one
            // exclude id, that id sits at 6 and hasExcludes lands at 2 + 4 + 1 = 7.
            var _argIndex_1 = idCount + 4
            for (_item_1 in excludeIds) {
                _stmt.e0(_argIndex_1, _item_1)
                _argIndex_1++
            }
            _stmt.I(idCount + 4 + excludeCount, _hasExcludes)
            // Each filter value is repeated: senderFilter at +5 and +7 around the flag at +6,
            // threadRootId at +8 and +9, relatedId at +10 to +12, and relationType at +13 and +14,
            // each taking K when null.
            if (senderFilter == null) {
                _stmt.K(idCount + 5 + excludeCount)
            } else {
                _stmt.e0(idCount + 5 + excludeCount, senderFilter)
            }
            _stmt.I(idCount + 6 + excludeCount, _flagValue)
            if (senderFilter == null) {
                _stmt.K(idCount + 7 + excludeCount)
            } else {
                _stmt.e0(idCount + 7 + excludeCount, senderFilter)
            }
            if (threadRootId == null) {
                _stmt.K(idCount + 8 + excludeCount)
            } else {
                _stmt.e0(idCount + 8 + excludeCount, threadRootId)
            }
            if (threadRootId == null) {
                _stmt.K(idCount + 9 + excludeCount)
            } else {
                _stmt.e0(idCount + 9 + excludeCount, threadRootId)
            }
            if (relatedId == null) {
                _stmt.K(idCount + 10 + excludeCount)
            } else {
                _stmt.e0(idCount + 10 + excludeCount, relatedId)
            }
            if (relatedId == null) {
                _stmt.K(idCount + 11 + excludeCount)
            } else {
                _stmt.e0(idCount + 11 + excludeCount, relatedId)
            }
            if (relatedId == null) {
                _stmt.K(idCount + 12 + excludeCount)
            } else {
                _stmt.e0(idCount + 12 + excludeCount, relatedId)
            }
            if (relationType == null) {
                _stmt.K(idCount + 13 + excludeCount)
            } else {
                _stmt.e0(idCount + 13 + excludeCount, relationType)
            }
            if (relationType == null) {
                _stmt.K(idCount + 14 + excludeCount)
            } else {
                _stmt.e0(idCount + 14 + excludeCount, relationType)
            }
            // Seven booleans fill +15 through +21 in this order: edited, reply, echo, hidden,
            // local, pinned, sent by me.
            _stmt.I(idCount + 15 + excludeCount, _isEdited)
            _stmt.I(idCount + 16 + excludeCount, _isReply)
            _stmt.I(idCount + 17 + excludeCount, _isEcho)
            _stmt.I(idCount + 18 + excludeCount, _isHidden)
            _stmt.I(idCount + 19 + excludeCount, _isLocal)
            _stmt.I(idCount + 20 + excludeCount, _isPinned)
            _stmt.I(idCount + 21 + excludeCount, _isSentByMe)
            // Positions +22 and +24 through +29 always receive 0L, while +23 repeats
            // excludeDeleted from +3.
            _stmt.I(idCount + 22 + excludeCount, 0L)
            _stmt.I(idCount + 23 + excludeCount, _excludeDeleted)
            _stmt.I(idCount + 24 + excludeCount, 0L)
            _stmt.I(idCount + 25 + excludeCount, 0L)
            _stmt.I(idCount + 26 + excludeCount, 0L)
            _stmt.I(idCount + 27 + excludeCount, 0L)
            _stmt.I(idCount + 28 + excludeCount, 0L)
            _stmt.I(idCount + 29 + excludeCount, 0L)
            // limit is the last argument, at idCount + excludeCount + 30, which is 33 with two ids
            // and one exclude id.
            _stmt.I(idCount + 30 + excludeCount, limit.toLong())
            val _result = mutableListOf<LinkPreviewSearchResultTuple>()
            // Each pass builds one tuple from result columns 0 to 14 by index, so the select list
            // must keep that column order.
            while (_stmt.D2()) {
                val _tmpRoomId: String?
                if (_stmt.isNull(0)) {
                    _tmpRoomId = null
                } else {
                    _tmpRoomId = _stmt.Z1(0)
                }
                val _tmpEventId: String?
                if (_stmt.isNull(1)) {
                    _tmpEventId = null
                } else {
                    _tmpEventId = _stmt.Z1(1)
                }
                val _tmpSearchText: String?
                if (_stmt.isNull(2)) {
                    _tmpSearchText = null
                } else {
                    _tmpSearchText = _stmt.Z1(2)
                }
                val _tmpSearch_body: String?
                if (_stmt.isNull(3)) {
                    _tmpSearch_body = null
                } else {
                    _tmpSearch_body = _stmt.Z1(3)
                }
                val _tmpOrigin: String?
                if (_stmt.isNull(4)) {
                    _tmpOrigin = null
                } else {
                    _tmpOrigin = _stmt.Z1(4)
                }
                // Columns 5, 7, 9, 10 and 12 are read without an isNull check to fill non-null
                // String fields.
                val _tmpSender: String
                _tmpSender = _stmt.Z1(5)
                // Column index 6 is not read, so whatever the query selects there does not reach
                // the tuple.
                val _tmpOriginalId: String
                _tmpOriginalId = _stmt.Z1(7)
                val _tmpEventId_1: String?
                if (_stmt.isNull(8)) {
                    _tmpEventId_1 = null
                } else {
                    _tmpEventId_1 = _stmt.Z1(8)
                }
                val _tmpFormattedDate: String
                _tmpFormattedDate = _stmt.Z1(9)
                val _tmpNotificationType: String
                _tmpNotificationType = _stmt.Z1(10)
                val _tmpFlag: Boolean
                // Any nonzero integer becomes true; only 0 gives false.
                _tmpFlag = _stmt.getLong(11).toInt() != 0
                val _tmpParsedDate: String
                _tmpParsedDate = _stmt.Z1(12)
                val _tmpContent: Long
                _tmpContent = _stmt.getLong(13)
                val _tmpId: String?
                if (_stmt.isNull(14)) {
                    _tmpId = null
                } else {
                    _tmpId = _stmt.Z1(14)
                }
                _result.add(
                    LinkPreviewSearchResultTuple(
                        _tmpRoomId,
                        _tmpEventId,
                        _tmpSearchText,
                        _tmpSearch_body,
                        _tmpOrigin,
                        _tmpSender,
                        _tmpOriginalId,
                        _tmpEventId_1,
                        _tmpFormattedDate,
                        _tmpNotificationType,
                        _tmpFlag,
                        _tmpParsedDate,
                        _tmpContent,
                        _tmpId
                    )
                )
            }
            // An empty list comes back when the query yields no rows.
            return _result
        } finally {
            // Runs on both the normal return and any exception thrown while binding or reading.
            _stmt.close()
        }
    }
}
