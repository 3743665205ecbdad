/*
 * Runs a caller-supplied message search statement on a SQLite connection and turns each result row
 * into a MessageSearchResultTuple. The class is a function from connection to list, so callers
 * invoke it with an open connection. invoke prepares the statement, binds every placeholder in a
 * fixed order, steps through the rows and closes the statement. The chat id, content type and
 * sender id lists each open their own segment of placeholders, so every later placeholder index is
 * offset by the counts passed alongside them.
 */
package com.fenlavel.database.persistent.messages

import androidx.sqlite.SQLiteConnection
import converters.deserializeList

/**
 * Runs the given message search SQL with all filter arguments bound in order;
 * the bind positions shift by the sizes of the chat, content type and sender lists.
 */
class FilteredMessagesQuery(
    private val sql: String,
    private val chatIds: List<String>,
    private val chatIdCount: Int,
    private val unreadOnly: Boolean,
    private val contentTypes: List<MessageContentType>,
    private val dao: MessageDaoImpl2,
    private val contentTypeCount: Int,
    private val sinceTimestamp: Int?,
    private val hasMedia: Boolean,
    private val senderIds: List<String>,
    private val senderIdCount: Int,
    private val isOutgoing: Boolean,
    private val roomId: String?,
    private val isPinned: Boolean,
    private val fileName: String?,
    private val senderName: String?,
    private val roomName: String?,
    private val isDeleted: Boolean,
    private val isEdited: Boolean,
    private val isMuted: Boolean,
    private val isSentByMe: Boolean,
    private val isRead: Boolean,
    private val isHidden: Boolean,
    private val isArchived: Boolean
) : (SQLiteConnection) -> List<MessageSearchResultTuple> {
    /**
     * Precondition: chatIdCount, contentTypeCount and senderIdCount must equal the sizes of
     * chatIds, contentTypes and senderIds. The lists bind by their actual sizes, while the fixed
     * placeholders are addressed by these counts, so a mismatch shifts those binds onto the wrong
     * placeholders. Example: with 2 chats, 1 content type and 3 senders, the chat ids take 1–2,
     * unreadOnly 3, the content type 4, sinceTimestamp 5 and 6, hasMedia 7, the senders 8–10 and
     * isOutgoing 11. The last bind lands on 37.
     */
    override fun invoke(_connection: SQLiteConnection): List<MessageSearchResultTuple> {
        val st = _connection.prepare(sql)
        return try {
            val res = mutableListOf<MessageSearchResultTuple>()
            // SQLite placeholders are 1-based, so the first chat id goes to index 1.
            chatIds.forEachIndexed { idx, item ->
                st.bindText(1 + idx, item)
            }
            // Booleans are bound as 1 or 0 because SQLite has no boolean type.
            st.bindLong(1 + chatIdCount, (if (unreadOnly) 1 else 0).toLong())
            // Content types are bound as text, so each enum is converted to its string form first.
            // They start right after the unreadOnly flag, at 2 + chatIdCount.
            contentTypes.forEachIndexed { idx, item ->
                st.bindText(2 + chatIdCount + idx, MessageDaoImpl2.__MessageContentType_enumToString(item))
            }
            // sinceTimestamp fills two consecutive placeholders with the same value, so the SQL
            // can test it twice. A null timestamp binds NULL to both.
            if (sinceTimestamp == null) st.bindNull(2 + chatIdCount + contentTypeCount) else st.bindLong(
                2 + chatIdCount + contentTypeCount,
                sinceTimestamp.toLong()
            )
            if (sinceTimestamp == null) st.bindNull(3 + chatIdCount + contentTypeCount) else st.bindLong(
                3 + chatIdCount + contentTypeCount,
                sinceTimestamp.toLong()
            )
            st.bindLong(4 + chatIdCount + contentTypeCount, (if (hasMedia) 1 else 0).toLong())
            senderIds.forEachIndexed { idx, item ->
                st.bindText(5 + chatIdCount + contentTypeCount + idx, item)
            }
            st.bindLong(5 + chatIdCount + contentTypeCount + senderIdCount, (if (isOutgoing) 1 else 0).toLong())
            // roomId is bound at two positions, before and after isPinned. fileName, senderName
            // (three times) and roomName follow the same pattern, and NULL is bound when the value
            // is absent.
            if (roomId == null) st.bindNull(6 + chatIdCount + contentTypeCount + senderIdCount) else st.bindText(
                6 + chatIdCount + contentTypeCount + senderIdCount,
                roomId
            )
            st.bindLong(7 + chatIdCount + contentTypeCount + senderIdCount, (if (isPinned) 1 else 0).toLong())
            if (roomId == null) st.bindNull(8 + chatIdCount + contentTypeCount + senderIdCount) else st.bindText(
                8 + chatIdCount + contentTypeCount + senderIdCount,
                roomId
            )
            if (fileName == null) st.bindNull(9 + chatIdCount + contentTypeCount + senderIdCount) else st.bindText(
                9 + chatIdCount + contentTypeCount + senderIdCount,
                fileName
            )
            if (fileName == null) st.bindNull(10 + chatIdCount + contentTypeCount + senderIdCount) else st.bindText(
                10 + chatIdCount + contentTypeCount + senderIdCount,
                fileName
            )
            if (senderName == null) st.bindNull(11 + chatIdCount + contentTypeCount + senderIdCount) else st.bindText(
                11 + chatIdCount + contentTypeCount + senderIdCount,
                senderName
            )
            if (senderName == null) st.bindNull(12 + chatIdCount + contentTypeCount + senderIdCount) else st.bindText(
                12 + chatIdCount + contentTypeCount + senderIdCount,
                senderName
            )
            if (senderName == null) st.bindNull(13 + chatIdCount + contentTypeCount + senderIdCount) else st.bindText(
                13 + chatIdCount + contentTypeCount + senderIdCount,
                senderName
            )
            if (roomName == null) st.bindNull(14 + chatIdCount + contentTypeCount + senderIdCount) else st.bindText(
                14 + chatIdCount + contentTypeCount + senderIdCount,
                roomName
            )
            if (roomName == null) st.bindNull(15 + chatIdCount + contentTypeCount + senderIdCount) else st.bindText(
                15 + chatIdCount + contentTypeCount + senderIdCount,
                roomName
            )
            st.bindLong(16 + chatIdCount + contentTypeCount + senderIdCount, (if (isDeleted) 1 else 0).toLong())
            st.bindLong(17 + chatIdCount + contentTypeCount + senderIdCount, (if (isEdited) 1 else 0).toLong())
            st.bindLong(18 + chatIdCount + contentTypeCount + senderIdCount, (if (isMuted) 1 else 0).toLong())
            st.bindLong(19 + chatIdCount + contentTypeCount + senderIdCount, (if (isSentByMe) 1 else 0).toLong())
            st.bindLong(20 + chatIdCount + contentTypeCount + senderIdCount, (if (isRead) 1 else 0).toLong())
            st.bindLong(21 + chatIdCount + contentTypeCount + senderIdCount, (if (isHidden) 1 else 0).toLong())
            st.bindLong(22 + chatIdCount + contentTypeCount + senderIdCount, (if (isArchived) 1 else 0).toLong())
            // From here on the placeholders get fixed values rather than constructor arguments.
            // The one exception is hasMedia, which is bound a second time.
            st.bindLong(23 + chatIdCount + contentTypeCount + senderIdCount, 0L)
            st.bindLong(24 + chatIdCount + contentTypeCount + senderIdCount, (if (hasMedia) 1 else 0).toLong())
            st.bindLong(25 + chatIdCount + contentTypeCount + senderIdCount, 0L)
            st.bindLong(26 + chatIdCount + contentTypeCount + senderIdCount, 0L)
            st.bindLong(27 + chatIdCount + contentTypeCount + senderIdCount, 0L)
            st.bindLong(28 + chatIdCount + contentTypeCount + senderIdCount, 0L)
            st.bindLong(29 + chatIdCount + contentTypeCount + senderIdCount, 0L)
            st.bindLong(30 + chatIdCount + contentTypeCount + senderIdCount, 0L)
            // The final placeholder always gets 500, whatever the filters are.
            st.bindLong(31 + chatIdCount + contentTypeCount + senderIdCount, 500L)
            // Each step advances one result row, and the loop ends when step returns false.
            while (st.step()) {
                val messageId = st.getText(0)
                val chatId = st.getText(1)
                // Nullable columns are checked with isNull first, so a NULL in the column becomes
                // Kotlin null instead of being read as text.
                val text = if (st.isNull(2)) null else st.getText(2)
                val senderId = st.getText(3)
                // Any nonzero stored value counts as outgoing.
                val outgoing = st.getLong(4).toInt() != 0
                val resultSenderName = st.getText(5)
                val chatName = st.getText(6)
                val senderAvatar = if (st.isNull(7)) null else st.getText(7)
                val timestamp = st.getLong(8)
                val protocol = if (st.isNull(9)) null else st.getText(9)
                // The stored text is mapped back to the enum with the same MessageDaoImpl2 helper
                // family used when binding content types.
                val messageType = if (st.isNull(10)) null else MessageDaoImpl2.__MessageContentType_stringToEnum(st.getText(10))
                val attachmentUri = if (st.isNull(12)) null else st.getText(12)
                val attachmentDuration = if (st.isNull(13)) null else st.getLong(13)
                val attachmentMimeType = if (st.isNull(14)) null else st.getText(14)
                // The waveform arrives as serialized text and is passed to deserializeList to
                // build a list of ints.
                val waveformText = if (st.isNull(15)) null else st.getText(15)
                res.add(
                    MessageSearchResultTuple(
                        messageId,
                        chatId,
                        text,
                        senderId,
                        outgoing,
                        resultSenderName,
                        chatName,
                        null,
                        senderAvatar,
                        null,
                        timestamp,
                        protocol,
                        messageType,
                        null,
                        attachmentUri = attachmentUri,
                        attachmentDuration = attachmentDuration,
                        attachmentMimeType = attachmentMimeType,
                        attachmentWaveform = deserializeList<Int>(waveformText)
                    )
                )
            }
            res
        } finally {
            // The finally block closes the prepared statement even when binding, stepping or row
            // conversion throws.
            st.close()
        }
    }
}
