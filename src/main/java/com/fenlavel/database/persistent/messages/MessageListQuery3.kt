/*
 * Runs caller-supplied search SQL and turns each row into a MediaMessageSearchResult. bind runs
 * before the first step: it places a flag, three id lists, two limit slots and the later filter
 * values at computed indexes. invoke then reads the columns by position. The three count fields
 * decide every index after the room list, so each count must equal the size of its list, or later
 * values land on the wrong placeholders.
 */
package com.fenlavel.database.persistent.messages

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class MessageListQuery3(
    val sql: String,
    val chatId: Boolean,
    val roomIds: List<String>,
    val roomIdCount: Int,
    val senderIds: List<String>,
    val secondCount: Int,
    val limit: Int?,
    val unreadOnly: Boolean,
    val excludeIds: List<String>,
    val excludeCount: Int,
    val ascFlag: Boolean,
    val eventType: String?,
    val onlyIncomingIf: Boolean,
    val roomSearchTerm: String?,
    val senderSearchTerm: String?,
    val keywordSearchTerm: String?,
    val includeOutgoing: Boolean,
    val includeHidden: Boolean,
    val ignoreMessageState: Boolean,
    val includeDeletedMessage: Boolean,
    val includePoll: Boolean,
    val includeReactions: Boolean,
    val excludeThreadEdit: Boolean,
    val forumPosts: Int,
    contentTypes: MessageDaoImpl2
) : Function1<SQLiteConnection, List<MediaMessageSearchResult>> {
    override fun invoke(connection: SQLiteConnection): List<MediaMessageSearchResult> {
        val stmt = connection.prepare(sql)
        try {
            bind(stmt)

            val results = ArrayList<MediaMessageSearchResult>()
            // Column 3 is never read. The constructor takes values in its own order, not column
            // order: headers from column 16 goes second, and blurHash from 19 comes before
            // durationMs from 17.
            while (stmt.step()) {
                val mediaId = stmt.getText(0)
                val mxcUri = if (stmt.isNull(1)) null else stmt.getText(1)
                val displayName = stmt.getText(2)
                val username = stmt.getText(4)
                val avatarUrl = if (stmt.isNull(5)) null else stmt.getText(5)
                val roomId = stmt.getText(6)
                val offset = stmt.getText(7)
                // Read without a NULL check; any nonzero integer gives true.
                val isOutgoing = stmt.getLong(8).toInt() != 0
                val unsent = stmt.getText(9)
                val textLength = stmt.getLong(10)
                val replyToMessageIdIn = if (stmt.isNull(11)) null else stmt.getText(11)
                // Column 12 text is mapped to an enum by
                // MessageDaoImpl2.__MessageContentType_stringToEnum.
                val status = MessageDaoImpl2.__MessageContentType_stringToEnum(stmt.getText(12))
                val mimeType = if (stmt.isNull(13)) null else stmt.getText(13)
                val width = if (stmt.isNull(14)) null else stmt.getLong(14)
                val height = if (stmt.isNull(15)) null else stmt.getLong(15)
                val headers = if (stmt.isNull(16)) null else stmt.getText(16)
                val durationMs = if (stmt.isNull(17)) null else stmt.getLong(17)
                val size = if (stmt.isNull(18)) null else stmt.getLong(18)
                val blurHash = if (stmt.isNull(19)) null else stmt.getText(19)
                val type = if (stmt.isNull(20)) null else stmt.getLong(20)
                val nullableText = if (stmt.isNull(21)) null else stmt.getText(21)
                results.add(MediaMessageSearchResult(
                    mediaId, headers, mxcUri, displayName, username, avatarUrl, roomId, offset,
                    isOutgoing, unsent, textLength, replyToMessageIdIn, status, mimeType, width,
                    height, blurHash, durationMs, size, type, nullableText
                ))
            }
            // Empty when no row matches.
            return results
        } finally {
            stmt.close()
        }
    }

    /** Binds every filter value of the search to [stmt] at its placeholder's index. */
    internal fun bind(stmt: SQLiteStatement) {
            // Placeholder 1 holds the chatId flag as 1 or 0, and room ids start at 2.
            stmt.bindLong(1, if (chatId) 1L else 0L)

            var idx = 2
            for (id in roomIds) { stmt.bindText(idx++, id) }
            // Senders start right after the rooms; with roomIdCount 2 they begin at 4.
            val senderStart = roomIdCount + 2
            idx = senderStart
            for (id in senderIds) { stmt.bindText(idx++, id) }
            val limitIdx = senderStart + secondCount
            // The limit fills two adjacent placeholders, and both are NULL when limit is null.
            // With roomIdCount 2 and secondCount 1 these are 5 and 6.
            if (limit == null) stmt.bindNull(limitIdx) else stmt.bindLong(limitIdx, limit.toLong())
            val secondLimitIdx = roomIdCount + 3 + secondCount
            if (limit == null) stmt.bindNull(secondLimitIdx) else stmt.bindLong(secondLimitIdx, limit.toLong())
            val unread = if (unreadOnly) 1L else 0L
            // In that example the unread flag sits at 7; it is bound again at paramIdx(24).
            stmt.bindLong(roomIdCount + 4 + secondCount, unread)
            // Excluded ids begin at 8 in the example, and the ascending flag follows them. With no
            // excluded ids, that flag lands on 8 itself.
            val excludeStart = roomIdCount + 5 + secondCount
            idx = excludeStart
            for (id in excludeIds) { stmt.bindText(idx++, id) }
            stmt.bindLong(excludeStart + excludeCount, if (ascFlag) 1L else 0L)

            // Index of a placeholder that follows all three id lists
            fun paramIdx(offset: Int) = roomIdCount + offset + secondCount + excludeCount

            // Bind content filter parameters
            val eventTypeIdx = paramIdx(6)
            // With counts 2, 1 and 0, paramIdx(6) is 9, right after the ascending flag, and
            // paramIdx(31) is 34. The SQL therefore needs roomIdCount + secondCount + excludeCount
            // + 31 placeholders. eventType fills slots 6 and 8, with the incoming flag between
            // them.
            if (eventType == null) stmt.bindNull(eventTypeIdx) else stmt.bindText(eventTypeIdx, eventType)
            stmt.bindLong(paramIdx(7), if (onlyIncomingIf) 1L else 0L)
            val eventTypeIdx2 = paramIdx(8)
            if (eventType == null) stmt.bindNull(eventTypeIdx2) else stmt.bindText(eventTypeIdx2, eventType)
            val roomSearchIdx = paramIdx(9)
            // Each search term is bound once for each use in the SQL: the room term twice, the
            // sender term three times and the keyword twice. A null term makes all of its slots
            // NULL.
            if (roomSearchTerm == null) stmt.bindNull(roomSearchIdx) else stmt.bindText(roomSearchIdx, roomSearchTerm)
            val roomSearchIdx2 = paramIdx(10)
            if (roomSearchTerm == null) stmt.bindNull(roomSearchIdx2) else stmt.bindText(roomSearchIdx2, roomSearchTerm)
            val senderSearchIdx = paramIdx(11)
            if (senderSearchTerm == null) stmt.bindNull(senderSearchIdx) else stmt.bindText(senderSearchIdx, senderSearchTerm)
            val senderSearchIdx2 = paramIdx(12)
            if (senderSearchTerm == null) stmt.bindNull(senderSearchIdx2) else stmt.bindText(senderSearchIdx2, senderSearchTerm)
            val senderSearchIdx3 = paramIdx(13)
            if (senderSearchTerm == null) stmt.bindNull(senderSearchIdx3) else stmt.bindText(senderSearchIdx3, senderSearchTerm)
            val keywordSearchIdx = paramIdx(14)
            if (keywordSearchTerm == null) stmt.bindNull(keywordSearchIdx) else stmt.bindText(keywordSearchIdx, keywordSearchTerm)
            val keywordSearchIdx2 = paramIdx(15)
            if (keywordSearchTerm == null) stmt.bindNull(keywordSearchIdx2) else stmt.bindText(keywordSearchIdx2, keywordSearchTerm)
            // Each boolean binds as 1 or 0.
            stmt.bindLong(paramIdx(16), if (includeOutgoing) 1L else 0L)
            stmt.bindLong(paramIdx(17), if (includeHidden) 1L else 0L)
            stmt.bindLong(paramIdx(18), if (ignoreMessageState) 1L else 0L)
            stmt.bindLong(paramIdx(19), if (includeDeletedMessage) 1L else 0L)
            stmt.bindLong(paramIdx(20), if (includePoll) 1L else 0L)
            stmt.bindLong(paramIdx(21), if (includeReactions) 1L else 0L)
            stmt.bindLong(paramIdx(22), if (excludeThreadEdit) 1L else 0L)
            val zero = 0L
            // Slots 23 and 25–30 are always zero, and slot 31 carries forumPosts as a long.
            stmt.bindLong(paramIdx(23), zero)
            stmt.bindLong(paramIdx(24), unread)
            stmt.bindLong(paramIdx(25), zero)
            stmt.bindLong(paramIdx(26), zero)
            stmt.bindLong(paramIdx(27), zero)
            stmt.bindLong(paramIdx(28), zero)
            stmt.bindLong(paramIdx(29), zero)
            stmt.bindLong(paramIdx(30), zero)
            stmt.bindLong(paramIdx(31), forumPosts.toLong())
    }
}
