/*
 * Runs one prepared SQL statement on a given connection and turns every result row into an
 * AudioMessageSearchResultTuple. The content types are bound first, from position 1 onward. A
 * fixed block of filter values follows at positions counted from baseIndex. The sender ids sit
 * after the third slot of that block, so every later slot shifts by senderCount. The SQL text must
 * declare its placeholders in exactly this order.
 */
package com.fenlavel.database.persistent.messages

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import converters.deserializeList

/**
 * Each call prepares, binds, reads and closes its own statement, so an instance only carries the
 * query inputs.
 */
internal class MessageListQuery6(
    private val sql: String,
    private val contentTypes: List<MessageContentType>,
    messageDao: MessageDaoImpl2,
    private val baseIndex: Int,
    private val limit: Int?,
    private val includeEdits: Boolean,
    private val senders: List<String>,
    private val senderCount: Int,
    private val onlyUnread: Boolean,
    private val roomId: String?,
    private val pinnedOnly: Boolean,
    private val threadId: String?,
    private val eventType: String?,
    private val searchText: String?,
    private val hasMedia: Boolean,
    private val isEdited: Boolean,
    private val isDeleted: Boolean,
    private val hasReactions: Boolean,
    private val isFromSelf: Boolean,
    private val isEncrypted: Boolean,
    private val isForwarded: Boolean,
) : Function1<SQLiteConnection, List<AudioMessageSearchResultTuple>> {
    override fun invoke(connection: SQLiteConnection): List<AudioMessageSearchResultTuple> {
        val stmt: SQLiteStatement = connection.prepare(sql)
        try {
            var index: Int = 1
            // These take positions 1 through contentTypes.size; the later slots follow right after
            // them only when baseIndex equals that size.
            for (contentType in contentTypes) {
                stmt.bindText(index, MessageDaoImpl2.__MessageContentType_enumToString(contentType))
                index++
            }
            // The limit fills two consecutive slots with the same value, or SQL NULL in both when
            // no limit is given.
            if (limit == null) stmt.bindNull(baseIndex + 1) else stmt.bindLong(baseIndex + 1, limit.toLong())
            if (limit == null) stmt.bindNull(baseIndex + 2) else stmt.bindLong(baseIndex + 2, limit.toLong())
            stmt.bindLong(baseIndex + 3, if (includeEdits) 1L else 0L)
            index = baseIndex + 4
            // Senders take baseIndex+4 onward, and the slots after them stay contiguous only when
            // senderCount equals senders.size. Example: baseIndex 2 and one sender put the sender
            // at 6, onlyUnread at 7 and the final slot at 33.
            for (sender in senders) {
                stmt.bindText(index, sender)
                index++
            }
            stmt.bindLong(baseIndex + 4 + senderCount, if (onlyUnread) 1L else 0L)
            // Room, thread, event type and search text are each bound to more than one slot, as
            // SQL NULL in every one of them when absent.
            if (roomId == null) stmt.bindNull(baseIndex + 5 + senderCount) else stmt.bindText(baseIndex + 5 + senderCount, roomId)
            stmt.bindLong(baseIndex + 6 + senderCount, if (pinnedOnly) 1L else 0L)
            if (roomId == null) stmt.bindNull(baseIndex + 7 + senderCount) else stmt.bindText(baseIndex + 7 + senderCount, roomId)
            if (threadId == null) stmt.bindNull(baseIndex + 8 + senderCount) else stmt.bindText(baseIndex + 8 + senderCount, threadId)
            if (threadId == null) stmt.bindNull(baseIndex + 9 + senderCount) else stmt.bindText(baseIndex + 9 + senderCount, threadId)
            if (eventType == null) stmt.bindNull(baseIndex + 10 + senderCount) else stmt.bindText(baseIndex + 10 + senderCount, eventType)
            if (eventType == null) stmt.bindNull(baseIndex + 11 + senderCount) else stmt.bindText(baseIndex + 11 + senderCount, eventType)
            if (eventType == null) stmt.bindNull(baseIndex + 12 + senderCount) else stmt.bindText(baseIndex + 12 + senderCount, eventType)
            if (searchText == null) stmt.bindNull(baseIndex + 13 + senderCount) else stmt.bindText(baseIndex + 13 + senderCount, searchText)
            if (searchText == null) stmt.bindNull(baseIndex + 14 + senderCount) else stmt.bindText(baseIndex + 14 + senderCount, searchText)
            stmt.bindLong(baseIndex + 15 + senderCount, if (hasMedia) 1L else 0L)
            stmt.bindLong(baseIndex + 16 + senderCount, if (isEdited) 1L else 0L)
            stmt.bindLong(baseIndex + 17 + senderCount, if (isDeleted) 1L else 0L)
            stmt.bindLong(baseIndex + 18 + senderCount, if (hasReactions) 1L else 0L)
            stmt.bindLong(baseIndex + 19 + senderCount, if (isFromSelf) 1L else 0L)
            stmt.bindLong(baseIndex + 20 + senderCount, if (isEncrypted) 1L else 0L)
            stmt.bindLong(baseIndex + 21 + senderCount, if (isForwarded) 1L else 0L)
            // From here on the slots get fixed values rather than caller options, except
            // includeEdits repeated at +23; the last slot gets 500.
            stmt.bindLong(baseIndex + 22 + senderCount, 0)
            stmt.bindLong(baseIndex + 23 + senderCount, if (includeEdits) 1L else 0L)
            stmt.bindLong(baseIndex + 24 + senderCount, 0)
            stmt.bindLong(baseIndex + 25 + senderCount, 0)
            stmt.bindLong(baseIndex + 26 + senderCount, 0)
            stmt.bindLong(baseIndex + 27 + senderCount, 0)
            stmt.bindLong(baseIndex + 28 + senderCount, 0)
            stmt.bindLong(baseIndex + 29 + senderCount, 0)
            stmt.bindLong(baseIndex + 30 + senderCount, 500)
            val _result: MutableList<AudioMessageSearchResultTuple> = mutableListOf<AudioMessageSearchResultTuple>()
            while (stmt.step()) {
                // Columns 1 and 10 are never read. Column 6 becomes true for any nonzero value and
                // column 14 goes through deserializeList. Caption comes from column 15 and
                // transcription from column 16. Each nullable column is tested with isNull before
                // it is read.
                val _item: AudioMessageSearchResultTuple = AudioMessageSearchResultTuple(stmt.getText(0), stmt.getText(2), if (stmt.isNull(3)) null else stmt.getText(3), stmt.getText(4), stmt.getText(5), stmt.getLong(6).toInt() != 0, stmt.getText(7), stmt.getLong(8), if (stmt.isNull(9)) null else stmt.getText(9), uri = stmt.getText(11), duration = if (stmt.isNull(12)) null else stmt.getLong(12), mimeType = if (stmt.isNull(13)) null else stmt.getText(13), waveform = deserializeList<Int>(if (stmt.isNull(14)) null else stmt.getText(14)), transcription = if (stmt.isNull(16)) null else stmt.getText(16), caption = if (stmt.isNull(15)) null else stmt.getText(15))
                _result.add(_item)
            }
            return _result
        } finally {
            // Closing in finally releases the statement even when binding or stepping throws.
            stmt.close()
        }
    }
}
