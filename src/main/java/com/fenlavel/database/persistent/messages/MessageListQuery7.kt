/*
 * Runs a paged, filtered message search within one room and maps each result row to a
 * MessageSearchResultTuple. invoke turns every boolean filter into 0 or 1 and binds the room, the
 * content types, the limit, the senders and the filters. Positions after each list are computed
 * from contentTypeCount and senderIdCount, so the SQL text must expect exactly this layout. It
 * then reads columns 0 to 18 of every row and closes the statement in finally, whether binding or
 * reading succeeds or throws.
 */
package com.fenlavel.database.persistent.messages

import converters.ListConverters
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.G2
import androidx.sqlite.D2
import androidx.sqlite.I
import androidx.sqlite.K
import androidx.sqlite.Z1
import androidx.sqlite.db.e0
import androidx.sqlite.e0

public class MessageListQuery7(
    public val sql: String,
    public val roomId: String,
    public val contentTypes: List<MessageContentType>,
    `this$0`: MessageDaoImpl2,
    public val contentTypeCount: Int,
    public val limit: Int?,
    public val reverse: Boolean,
    public val senderIds: List<String>,
    public val senderIdCount: Int,
    public val unread: Boolean,
    public val eventId: String?,
    public val edited: Boolean,
    public val replyToId: String?,
    public val threadId: String?,
    public val searchText: String?,
    public val hasMedia: Boolean,
    public val hasLinks: Boolean,
    public val hasReactions: Boolean,
    public val pinned: Boolean,
    public val starred: Boolean,
    public val deleted: Boolean,
    public val hidden: Boolean,
    public val offset: Int,
    public val pageSize: Int
) : Function1<SQLiteConnection, ArrayList<MessageSearchResultTuple>> {
    public override fun invoke(connection: SQLiteConnection): ArrayList<MessageSearchResultTuple> {
        // The flags are bound as integers, with true as 1 and false as 0, because every flag slot
        // below receives a Long.
        val reverseInt = if (reverse) 1 else 0
        val unreadInt = if (unread) 1 else 0
        val editedInt = if (edited) 1 else 0
        val hasMediaInt = if (hasMedia) 1 else 0
        val hasLinksInt = if (hasLinks) 1 else 0
        val hasReactionsInt = if (hasReactions) 1 else 0
        val pinnedInt = if (pinned) 1 else 0
        val starredInt = if (starred) 1 else 0
        val deletedInt = if (deleted) 1 else 0
        val hiddenInt = if (hidden) 1 else 0
        // This zero fills several fixed slots further down: right after the content types and at
        // eight positions among the trailing filters.
        val GLOBAL_RIGHT = 0L
        val intReverse = reverseInt.toLong()
        val statement = connection.G2(sql)
        var _argIndex = 1
        try {
            // The room id always takes position 1, so the content types start at 2.
            statement.e0(1, roomId)
            _argIndex = 2
            for (contentType in contentTypes) {
                statement.e0(_argIndex, MessageDaoImpl2.toContentTypeName(contentType))
                _argIndex += 1
            }
            // The positions after the content types come from contentTypeCount, not from the list
            // size; with 3 types and a count of 3, the types take 2 to 4, the zero takes 5 and the
            // two limit slots take 6 and 7.
            statement.I(contentTypeCount + 2, GLOBAL_RIGHT)
            val limitParamIndex = contentTypeCount + 3
            // A null limit takes the K branch in both limit slots, so the two slots are always
            // null together or hold the same value.
            if (limit == null) statement.K(limitParamIndex) else statement.I(limitParamIndex, limit.toLong())
            val limitParamIndex2 = contentTypeCount + 4
            if (limit == null) statement.K(limitParamIndex2) else statement.I(limitParamIndex2, limit.toLong())
            statement.I(contentTypeCount + 5, intReverse)
            _argIndex = contentTypeCount + 6
            // The senders start at contentTypeCount + 6; continuing the example, they take 9 and
            // 10 when there are two.
            for (senderId in senderIds) {
                statement.e0(_argIndex, senderId)
                _argIndex += 1
            }
            // Every later position also adds senderIdCount; with 3 types and 2 senders, unread
            // lands at 11.
            statement.I(contentTypeCount + 6 + senderIdCount, unreadInt.toLong())
            if (eventId == null) statement.K(contentTypeCount + 7 + senderIdCount) else statement.e0(contentTypeCount + 7 + senderIdCount, eventId)
            statement.I(contentTypeCount + 8 + senderIdCount, editedInt.toLong())
            // eventId is bound a second time, with the edited flag sitting between its two slots.
            if (eventId == null) statement.K(contentTypeCount + 9 + senderIdCount) else statement.e0(contentTypeCount + 9 + senderIdCount, eventId)
            if (replyToId == null) statement.K(contentTypeCount + 10 + senderIdCount) else statement.e0(contentTypeCount + 10 + senderIdCount, replyToId)
            if (replyToId == null) statement.K(contentTypeCount + 11 + senderIdCount) else statement.e0(contentTypeCount + 11 + senderIdCount, replyToId)
            // threadId fills three consecutive slots, and replyToId and searchText fill two each,
            // so each value must be given to every slot the SQL reserves for it.
            if (threadId == null) statement.K(contentTypeCount + 12 + senderIdCount) else statement.e0(contentTypeCount + 12 + senderIdCount, threadId)
            if (threadId == null) statement.K(contentTypeCount + 13 + senderIdCount) else statement.e0(contentTypeCount + 13 + senderIdCount, threadId)
            if (threadId == null) statement.K(contentTypeCount + 14 + senderIdCount) else statement.e0(contentTypeCount + 14 + senderIdCount, threadId)
            if (searchText == null) statement.K(contentTypeCount + 15 + senderIdCount) else statement.e0(contentTypeCount + 15 + senderIdCount, searchText)
            if (searchText == null) statement.K(contentTypeCount + 16 + senderIdCount) else statement.e0(contentTypeCount + 16 + senderIdCount, searchText)
            statement.I(contentTypeCount + 17 + senderIdCount, hasMediaInt.toLong())
            statement.I(contentTypeCount + 18 + senderIdCount, hasLinksInt.toLong())
            statement.I(contentTypeCount + 19 + senderIdCount, hasReactionsInt.toLong())
            statement.I(contentTypeCount + 20 + senderIdCount, pinnedInt.toLong())
            statement.I(contentTypeCount + 21 + senderIdCount, starredInt.toLong())
            statement.I(contentTypeCount + 22 + senderIdCount, deletedInt.toLong())
            statement.I(contentTypeCount + 23 + senderIdCount, hiddenInt.toLong())
            statement.I(contentTypeCount + 24 + senderIdCount, GLOBAL_RIGHT)
            // The reverse flag is bound again here, after the first zero of this run, in addition
            // to its earlier slot.
            statement.I(contentTypeCount + 25 + senderIdCount, intReverse)
            statement.I(contentTypeCount + 26 + senderIdCount, GLOBAL_RIGHT)
            statement.I(contentTypeCount + 27 + senderIdCount, GLOBAL_RIGHT)
            statement.I(contentTypeCount + 28 + senderIdCount, GLOBAL_RIGHT)
            statement.I(contentTypeCount + 29 + senderIdCount, GLOBAL_RIGHT)
            statement.I(contentTypeCount + 30 + senderIdCount, GLOBAL_RIGHT)
            statement.I(contentTypeCount + 31 + senderIdCount, GLOBAL_RIGHT)
            // Offset and page size come last; with 3 types and 2 senders, they take positions 37
            // and 38.
            statement.I(contentTypeCount + 32 + senderIdCount, offset.toLong())
            statement.I(contentTypeCount + 33 + senderIdCount, pageSize.toLong())
            val _tmpResult = ArrayList<MessageSearchResultTuple>()
            while (statement.D2()) {
                val _tmpResult_item: MessageSearchResultTuple
                val _tmpSender_id: String = statement.Z1(0)
                val _tmpSender_name: String = statement.Z1(1)
                // Columns that can be null are checked with isNull before they are read, while
                // columns 0, 1, 3, 5 and 6 are read without a check.
                val _tmpSender_avatar: String? = if (statement.isNull(2)) null else statement.Z1(2)
                val _tmpRoom_id: String = statement.Z1(3)
                val _tmpFrom_me_int: Int = statement.getLong(4).toInt()
                // Any nonzero stored value counts as from me.
                val _tmpFrom_me: Boolean = _tmpFrom_me_int != 0
                val _tmpRoom_name: String = statement.Z1(5)
                val _tmpMessage_id: String = statement.Z1(6)
                val _tmpSource_event_id: String? = if (statement.isNull(7)) null else statement.Z1(7)
                val _tmpMessage_text: String? = if (statement.isNull(8)) null else statement.Z1(8)
                val _tmpEncryption_reason: String? = if (statement.isNull(9)) null else statement.Z1(9)
                // Column 10 is read as a Long without a null check, unlike its neighbours.
                val _tmpEncrypt_recovered: Long = statement.getLong(10)
                val _tmpIv_hex: String? = if (statement.isNull(11)) null else statement.Z1(11)
                // Columns 12 and 13 are mapped back to MessageContentType through MessageDaoImpl2,
                // the reverse of how the content-type filters were bound.
                val _tmpEncryption_reason2: MessageContentType? = if (statement.isNull(12)) null else MessageDaoImpl2.toMessageContentType(statement.Z1(12))
                val _tmpAttachment_type: MessageContentType? = if (statement.isNull(13)) null else MessageDaoImpl2.toMessageContentType(statement.Z1(13))
                // Column 14 is not read.
                val _tmpVerification_id: String? = if (statement.isNull(15)) null else statement.Z1(15)
                val _tmpEdit_timestamp_millis: Long? = if (statement.isNull(16)) null else statement.getLong(16)
                val _tmpEdit_html: String? = if (statement.isNull(17)) null else statement.Z1(17)
                val _tmpEdit_formatted_text: String? = if (statement.isNull(18)) null else statement.Z1(18)
                // Column 18 is handed to ListConverters.toList even when it is null.
                val _tmpEdit_formatted_text2 = ListConverters.toList(_tmpEdit_formatted_text)
                // The arguments follow the tuple constructor's order, which is column order with
                // column 14 skipped.
                _tmpResult_item = MessageSearchResultTuple(_tmpSender_id, _tmpSender_name, _tmpSender_avatar, _tmpRoom_id, _tmpFrom_me, _tmpRoom_name, _tmpMessage_id, _tmpSource_event_id, _tmpMessage_text, _tmpEncryption_reason, _tmpEncrypt_recovered, _tmpIv_hex, _tmpEncryption_reason2, _tmpAttachment_type, _tmpVerification_id, _tmpEdit_timestamp_millis, _tmpEdit_html, _tmpEdit_formatted_text2)
                _tmpResult.add(_tmpResult_item)
            }
            // When no row matches, the result is an empty list.
            return _tmpResult
        } finally {
            statement.close()
        }
    }
}
