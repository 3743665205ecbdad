/*
 * Runs a message search in one of two modes, chosen by the constructor used. The first constructor
 * counts matches itself. It binds ids, room, query, the deleted flag, an optional filter, the ids
 * again and a limit to the caller's SQL, then returns the first column of the first row as an Int,
 * or 0. The second passes everything, plus the DAO, to MessageExpiryConverter.querySearchMessages
 * and returns whatever that call gives.
 */
package com.fenlavel.database.persistent.messages

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * The primary constructor is private, so mode and the type held in filter always match.
 */
class SearchMessagesQuery2 private constructor(
    // 0 counts the matches, 1 loads them through the DAO
    private val mode: Int,
    private val sql: String,
    private val ids: List<String>,
    private val offset: Int,
    private val roomId: String,
    private val query: String,
    private val includeDeleted: Boolean,
    // the String? filter in mode 0, the DAO in mode 1
    private val filter: Any?,
    private val limit: Int,
) : Function1<SQLiteConnection, Any?> {
    constructor(
        sql: String,
        ids: List<String>,
        offset: Int,
        roomId: String,
        query: String,
        includeDeleted: Boolean,
        filter: String?,
        limit: Int,
    ) : this(0, sql, ids, offset, roomId, query, includeDeleted, filter, limit)

    /**
     * Takes includeDeleted before query, unlike the counting constructor, but forwards them in the
     * primary constructor's order.
     */
    constructor(
        sql: String,
        ids: List<String>,
        offset: Int,
        roomId: String,
        includeDeleted: Boolean,
        query: String,
        limit: Int,
        dao: MessageExpiryConverter,
    ) : this(1, sql, ids, offset, roomId, query, includeDeleted, dao, limit)

    override fun invoke(connection: SQLiteConnection): Any? {
        when (mode) {
            0 -> {
                // A non-String value here would throw ClassCastException; the counting constructor
                // only ever stores a String? in filter.
                val _tmpFilter: String? = filter as String?
                val _stmt: SQLiteStatement = connection.prepare(sql)
                try {
                    var startIndex: Int = 1
                    for (_item: String in ids) {
                        _stmt.bindText(startIndex, _item)
                        startIndex++
                    }
                    _stmt.bindText(offset + 1, roomId)
                    _stmt.bindText(offset + 2, roomId)
                    _stmt.bindText(offset + 3, query)
                    _stmt.bindText(offset + 4, query)
                    _stmt.bindText(offset + 5, query)
                    // includeDeleted is bound as 1 or 0, and a null filter is bound as SQL NULL.
                    _stmt.bindLong(offset + 6, if (includeDeleted) 1 else 0)
                    if (_tmpFilter == null) {
                        _stmt.bindNull(offset + 7)
                    } else {
                        _stmt.bindText(offset + 7, _tmpFilter)
                    }
                    val _argIndex: Int = offset + 8
                    var startIndex_1: Int = _argIndex
                    for (_item_1: String in ids) {
                        _stmt.bindText(startIndex_1, _item_1)
                        startIndex_1++
                    }
                    val _argIndex_1: Int =  _argIndex

                    // Limit lands at offset + 8 + offset, which is right after the second run of
                    // ids when offset equals the id count. With two ids, the ids sit at 1-2,
                    // roomId at 3-4, query at 5-7, the deleted flag at 8, the filter at 9, the ids
                    // again at 10-11 and the limit at 12.
                    _stmt.bindLong(_argIndex_1 + offset, limit.toLong())
                    val _result: Int
                    if (_stmt.step()) {
                        _result = (_stmt.getLong(0)).toInt()
                    } else {
                        _result = 0
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                return MessageExpiryConverter.querySearchMessages(
                    sql,
                    ids,
                    offset,
                    roomId,
                    includeDeleted,
                    query,
                    limit,
                    filter as MessageExpiryConverter,
                    connection
                )
            }
        }
    }
}
