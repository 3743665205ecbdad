/*
 * Runs a prepared message-list SELECT on a given connection and turns every row into a
 * MessageSearchResultTuple. The constructor fields supply the bind values, and invoke binds them
 * in one fixed positional order that must match the placeholders in sql. It then steps through the
 * rows, reads columns 0 to 18 by position, and closes the statement in finally even if binding or
 * reading throws. The two private extensions bind NULL whenever the value is null.
 */
package com.fenlavel.database.persistent.messages

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import converters.deserializeList

public class MessageListQuery public constructor(
    public val sql: String,
    public val roomId: String,
    public val contentTypes: List<MessageContentType>,
    messageContentTypes: MessageDaoImpl2,
    public val contentTypeCount: Int,
    public val limit: Int?,
    public val includeHidden: Boolean,
    public val senderIds: List<String>,
    public val senderIdCount: Int,
    public val ascending: Boolean,
    public val threadRootId: String?,
    public val includeDeleted: Boolean,
    public val replyToId: String?,
    public val threadId: String?,
    public val relatedEventId: String?,
    public val hasReactions: Boolean,
    public val hasPolls: Boolean,
    public val isLocal: Boolean,
    public val isDeleted: Boolean,
    public val isEdited: Boolean,
    public val isEncrypted: Boolean,
    public val isScheduled: Boolean,
    public val pageLimit: Int,
    public val pageOffset: Int,
) : Function1<SQLiteConnection, List<MessageSearchResultTuple>> {
    override fun invoke(connection: SQLiteConnection): List<MessageSearchResultTuple> {
        val statement =
            connection.prepare(sql)
        try {
            // Placeholder indices are 1-based: roomId takes 1, and the content types start at 2.
            val _argIndex = 1
            statement.bindText(_argIndex + 0, roomId)
            val _argIndex_1 = _argIndex + 1
            // forEachIndexed binds at base plus offset without moving the counter, so the counter
            // is advanced separately afterwards.
            contentTypes.forEachIndexed { _argOffset, _item ->
                statement.bindText(_argIndex_1 + _argOffset, MessageDaoImpl2.__MessageContentType_enumToString(_item))
            }
            // The skip uses contentTypeCount rather than contentTypes.size, so the count must
            // equal the number of content-type placeholders in sql, or every later value lands in
            // the wrong slot. For example, two types bind to 2 and 3, and the counter becomes 4.
            var _argIndex_2 = _argIndex_1 + contentTypeCount
            // This slot is always 0, whatever the fields hold.
            statement.bindLong(_argIndex_2++, 0L)
            // limit goes into two consecutive slots because the SQL refers to it twice, and a null
            // limit binds NULL in both.
            statement.bindNullableLong(_argIndex_2++, limit?.toLong())
            statement.bindNullableLong(_argIndex_2++, limit?.toLong())
            statement.bindLong(_argIndex_2++, if (includeHidden) 1L else 0L)
            // Sender ids continue after includeHidden. With two content types, the first sender id
            // lands at 8.
            senderIds.forEachIndexed { _argOffset, _item ->
                statement.bindText(_argIndex_2 + _argOffset, _item)
            }
            // The same pattern as for content types: senderIdCount must match the number of sender
            // placeholders.
            _argIndex_2 += senderIdCount
            statement.bindLong(_argIndex_2++, if (ascending) 1L else 0L)
            // threadRootId is bound here and again two slots later, on either side of
            // includeDeleted. replyToId, threadId and relatedEventId are also bound repeatedly,
            // once for each place the SQL uses them.
            statement.bindNullableText(_argIndex_2++, threadRootId)
            statement.bindLong(_argIndex_2++, if (includeDeleted) 1L else 0L)
            statement.bindNullableText(_argIndex_2++, threadRootId)
            statement.bindNullableText(_argIndex_2++, replyToId)
            statement.bindNullableText(_argIndex_2++, replyToId)
            statement.bindNullableText(_argIndex_2++, threadId)
            statement.bindNullableText(_argIndex_2++, threadId)
            statement.bindNullableText(_argIndex_2++, threadId)
            statement.bindNullableText(_argIndex_2++, relatedEventId)
            statement.bindNullableText(_argIndex_2++, relatedEventId)
            statement.bindLong(_argIndex_2++, if (hasReactions) 1L else 0L)
            statement.bindLong(_argIndex_2++, if (hasPolls) 1L else 0L)
            statement.bindLong(_argIndex_2++, if (isLocal) 1L else 0L)
            statement.bindLong(_argIndex_2++, if (isDeleted) 1L else 0L)
            statement.bindLong(_argIndex_2++, if (isEdited) 1L else 0L)
            statement.bindLong(_argIndex_2++, if (isEncrypted) 1L else 0L)
            statement.bindLong(_argIndex_2++, if (isScheduled) 1L else 0L)
            // This slot and the later 0 slots are constants, independent of the constructor
            // fields.
            statement.bindLong(_argIndex_2++, 0L)
            statement.bindLong(_argIndex_2++, if (includeHidden) 1L else 0L)
            statement.bindLong(_argIndex_2++, 0L)
            statement.bindLong(_argIndex_2++, 0L)
            statement.bindLong(_argIndex_2++, 0L)
            statement.bindLong(_argIndex_2++, 0L)
            statement.bindLong(_argIndex_2++, 0L)
            statement.bindLong(_argIndex_2++, 0L)
            // The paging values come last. Each call binds 33 fixed slots plus contentTypeCount
            // plus senderIdCount. With two types and one sender, pageLimit goes to 35 and
            // pageOffset to 36.
            statement.bindLong(_argIndex_2++, pageLimit.toLong())
            statement.bindLong(_argIndex_2++, pageOffset.toLong())

            val _result = mutableListOf<MessageSearchResultTuple>()
            // step returns false once the rows run out, so an empty result gives an empty list
            // rather than null.
            while (statement.step()) {
                val _tmpSenderId: String
                // Columns are read by position, so the SELECT list in sql must keep this order.
                // Non-null fields are read without an isNull check.
                _tmpSenderId = statement.getText(0)
                val _tmpSenderName: String
                _tmpSenderName = statement.getText(1)
                val _tmpSenderAvatar: String?
                if (statement.isNull(2)) {
                    _tmpSenderAvatar = null
                } else {
                    _tmpSenderAvatar = statement.getText(2)
                }
                val _tmpRoomId: String
                _tmpRoomId = statement.getText(3)
                val _tmpFromMe: Boolean
                // Column 4 is treated as an integer flag: 0 gives false, and any other value, such
                // as 1, gives true.
                val _tmp = statement.getLong(4).toInt()
                _tmpFromMe = _tmp != 0
                val _tmpRoomName: String
                _tmpRoomName = statement.getText(5)
                val _tmpOriginalId: String
                _tmpOriginalId = statement.getText(6)
                val _tmpInReplyToOriginalId: String?
                if (statement.isNull(7)) {
                    _tmpInReplyToOriginalId = null
                } else {
                    _tmpInReplyToOriginalId = statement.getText(7)
                }
                val _tmpTextContent: String?
                if (statement.isNull(8)) {
                    _tmpTextContent = null
                } else {
                    _tmpTextContent = statement.getText(8)
                }
                val _tmpInReplyToTextContent: String?
                if (statement.isNull(9)) {
                    _tmpInReplyToTextContent = null
                } else {
                    _tmpInReplyToTextContent = statement.getText(9)
                }
                val _tmpTimestamp: Long
                _tmpTimestamp = statement.getLong(10)
                val _tmpProtocol: String?
                if (statement.isNull(11)) {
                    _tmpProtocol = null
                } else {
                    _tmpProtocol = statement.getText(11)
                }
                val _tmpContentType: MessageContentType?
                if (statement.isNull(12)) {
                    _tmpContentType = null
                } else {
                    // The stored text is mapped back to the enum through MessageDaoImpl2, the same
                    // class that turned the enum into text for binding.
                    _tmpContentType = MessageDaoImpl2.__MessageContentType_stringToEnum(statement.getText(12))
                }
                val _tmpInReplyToContentType: MessageContentType?
                if (statement.isNull(13)) {
                    _tmpInReplyToContentType = null
                } else {
                    _tmpInReplyToContentType = MessageDaoImpl2.__MessageContentType_stringToEnum(statement.getText(13))
                }
                // column 14 is not read
                val _tmpContentUri: String?
                if (statement.isNull(15)) {
                    _tmpContentUri = null
                } else {
                    _tmpContentUri = statement.getText(15)
                }
                val _tmpContentDuration: Long?
                if (statement.isNull(16)) {
                    _tmpContentDuration = null
                } else {
                    _tmpContentDuration = statement.getLong(16)
                }
                val _tmpContentCaption: String?
                if (statement.isNull(17)) {
                    _tmpContentCaption = null
                } else {
                    _tmpContentCaption = statement.getText(17)
                }
                val _tmpContentTypeSpecificString: String?
                if (statement.isNull(18)) {
                    _tmpContentTypeSpecificString = null
                } else {
                    _tmpContentTypeSpecificString = statement.getText(18)
                }
                // deserializeList is called for every row, including rows where column 18 is NULL.
                val _tmpContentTypeSpecific = deserializeList<Int>(_tmpContentTypeSpecificString)
                // The first fourteen values are positional. Named arguments pass column 15 to
                // attachmentUri, 16 to attachmentDuration, 17 to attachmentMimeType, and the list
                // parsed from 18 to attachmentWaveform.
                _result.add(MessageSearchResultTuple(_tmpSenderId,_tmpSenderName,_tmpSenderAvatar,_tmpRoomId,_tmpFromMe,_tmpRoomName,_tmpOriginalId,_tmpInReplyToOriginalId,_tmpTextContent,_tmpInReplyToTextContent,_tmpTimestamp,_tmpProtocol,_tmpContentType,_tmpInReplyToContentType,attachmentUri = _tmpContentUri,attachmentDuration = _tmpContentDuration,attachmentMimeType = _tmpContentCaption,attachmentWaveform = _tmpContentTypeSpecific))
            }
            return _result
        } finally {
            statement.close()
        }
    }

    /**
     * Chooses bindNull or bindText so that a null argument reaches SQL as NULL.
     */
    private fun SQLiteStatement.bindNullableText(index: Int, value: String?) {
        if (value == null) {
            bindNull(index)
        } else {
            bindText(index, value)
        }
    }

    private fun SQLiteStatement.bindNullableLong(index: Int, value: Long?) {
        if (value == null) {
            bindNull(index)
        } else {
            bindLong(index, value)
        }
    }
}
