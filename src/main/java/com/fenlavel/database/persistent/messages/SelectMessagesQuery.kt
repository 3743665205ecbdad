/*
 * Runs one prepared search query on a connection and returns every matching row as a
 * LinkPreviewSearchResultTuple. The constructor holds all the filter values. invoke binds them to
 * fixed placeholder positions, steps through the rows, maps each row by column index and closes
 * the statement in finally. Booleans are bound as 1 or 0, nullable text is bound as SQL NULL when
 * absent, and several values fill more than one slot. The order of the bind calls has to match the
 * placeholders in sql.
 */
package com.fenlavel.database.persistent.messages

import androidx.sqlite.SQLiteConnection

internal class SelectMessagesQuery(
    val sql: String,
    val anchorId: Int?,
    val isFavorite: Boolean,
    val senderIds: List<String>,
    val offset: Int,
    val hasMedia: Boolean,
    val roomId: String?,
    val isEdited: Boolean,
    val sender: String?,
    val body: String?,
    val query: String?,
    val isUnread: Boolean,
    val isPinned: Boolean,
    val isDeleted: Boolean,
    val isSticker: Boolean,
    val hasReactions: Boolean,
    val isHidden: Boolean,
    val isEncrypted: Boolean,
    val limit: Int
) : Function1<SQLiteConnection, List<LinkPreviewSearchResultTuple>> {
    override fun invoke(connection: SQLiteConnection): List<LinkPreviewSearchResultTuple> {
        val statement = connection.prepare(sql)
        try {
            // anchorId fills both slot 1 and slot 2, so a null anchor binds NULL to each and a set
            // anchor binds the same number twice.
            if (anchorId == null) statement.bindNull(1) else statement.bindLong(1, anchorId.toLong())
            if (anchorId == null) statement.bindNull(2) else statement.bindLong(2, anchorId.toLong())
            val isFavoriteInt = if (isFavorite) 1L else 0L
            // isFavoriteInt is bound again later, at offset + 23.
            statement.bindLong(3, isFavoriteInt)
            // Sender ids start at slot 4 and take one slot each; an empty list binds nothing here.
            var argIndex = 4
            for (item in senderIds) {
                statement.bindText(argIndex, item)
                argIndex++
            }
            // Every slot from here on is offset-relative. For example, with two sender ids filling
            // slots 4 and 5 and offset 2, hasMedia lands at 6 and the limit at 32.
            statement.bindLong(offset + 4, if (hasMedia) 1L else 0L)
            // roomId is bound at offset + 5 and again at offset + 7, with isEdited between them.
            if (roomId == null) statement.bindNull(offset + 5) else statement.bindText(offset + 5, roomId)
            val isEditedInt = if (isEdited) 1L else 0L
            statement.bindLong(offset + 6, isEditedInt)
            if (roomId == null) statement.bindNull(offset + 7) else statement.bindText(offset + 7, roomId)
            // sender takes two slots, body three and query two, and each is NULL when its value is
            // null.
            if (sender == null) statement.bindNull(offset + 8) else statement.bindText(offset + 8, sender)
            if (sender == null) statement.bindNull(offset + 9) else statement.bindText(offset + 9, sender)
            if (body == null) statement.bindNull(offset + 10) else statement.bindText(offset + 10, body)
            if (body == null) statement.bindNull(offset + 11) else statement.bindText(offset + 11, body)
            if (body == null) statement.bindNull(offset + 12) else statement.bindText(offset + 12, body)
            if (query == null) statement.bindNull(offset + 13) else statement.bindText(offset + 13, query)
            if (query == null) statement.bindNull(offset + 14) else statement.bindText(offset + 14, query)
            val isUnreadInt = if (isUnread) 1L else 0L
            statement.bindLong(offset + 15, isUnreadInt)
            val isPinnedInt = if (isPinned) 1L else 0L
            statement.bindLong(offset + 16, isPinnedInt)
            val isDeletedInt = if (isDeleted) 1L else 0L
            statement.bindLong(offset + 17, isDeletedInt)
            val isStickerInt = if (isSticker) 1L else 0L
            statement.bindLong(offset + 18, isStickerInt)
            val hasReactionsInt = if (hasReactions) 1L else 0L
            statement.bindLong(offset + 19, hasReactionsInt)
            val isHiddenInt = if (isHidden) 1L else 0L
            statement.bindLong(offset + 20, isHiddenInt)
            val isEncryptedInt = if (isEncrypted) 1L else 0L
            statement.bindLong(offset + 21, isEncryptedInt)
            // Slot offset + 22 and slots offset + 24 through offset + 29 always get 0, whatever
            // the caller passed.
            statement.bindLong(offset + 22, 0L)
            statement.bindLong(offset + 23, isFavoriteInt)
            statement.bindLong(offset + 24, 0L)
            statement.bindLong(offset + 25, 0L)
            statement.bindLong(offset + 26, 0L)
            statement.bindLong(offset + 27, 0L)
            statement.bindLong(offset + 28, 0L)
            statement.bindLong(offset + 29, 0L)
            // The limit is bound last, at offset + 30.
            statement.bindLong(offset + 30, limit.toLong())
            val _result = mutableListOf<LinkPreviewSearchResultTuple>()
            // Every row is collected, so no rows gives an empty list.
            while (statement.step()) {
                val _item: LinkPreviewSearchResultTuple
                // Columns 0 to 4 are optional text and are read as null when they are SQL NULL.
                val title: String?
                if (statement.isNull(0)) {
                    title = null
                } else {
                    title = statement.getText(0)
                }
                val description: String?
                if (statement.isNull(1)) {
                    description = null
                } else {
                    description = statement.getText(1)
                }
                val thumbnailUrl: String?
                if (statement.isNull(2)) {
                    thumbnailUrl = null
                } else {
                    thumbnailUrl = statement.getText(2)
                }
                val url: String?
                if (statement.isNull(3)) {
                    url = null
                } else {
                    url = statement.getText(3)
                }
                val timestampFormatted: String?
                if (statement.isNull(4)) {
                    timestampFormatted = null
                } else {
                    timestampFormatted = statement.getText(4)
                }
                val eventId: String
                // Columns 5, 7, 9, 10 and 12 are read with getText and no null check; column 6 is
                // never read.
                eventId = statement.getText(5)
                val senderName: String
                senderName = statement.getText(7)
                val avatarUrl: String?
                if (statement.isNull(8)) {
                    avatarUrl = null
                } else {
                    avatarUrl = statement.getText(8)
                }
                val senderId: String
                senderId = statement.getText(9)
                val body: String
                body = statement.getText(10)
                val isFavorite: Boolean
                // This local isFavorite comes from column 11 of the row, where any nonzero value
                // means true, and it hides the constructor's filter flag inside the loop.
                isFavorite = statement.getLong(11).toInt() != 0
                val tabId: String
                tabId = statement.getText(12)
                val originServerTs: Long
                // Column 13 is read as a Long without a null check.
                originServerTs = statement.getLong(13)
                val subScreenId: String?
                if (statement.isNull(14)) {
                    subScreenId = null
                } else {
                    subScreenId = statement.getText(14)
                }
                // The arguments are passed by position, so this order must follow the parameter
                // order of the LinkPreviewSearchResultTuple constructor.
                _item =
                    LinkPreviewSearchResultTuple(
                        title,
                        description,
                        thumbnailUrl,
                        url,
                        timestampFormatted,
                        eventId,
                        senderName,
                        avatarUrl,
                        senderId,
                        body,
                        isFavorite,
                        tabId,
                        originServerTs,
                        subScreenId
                    )
                _result.add(_item)
            }
            return _result
        } finally {
            // This close runs on success and also on any exception from binding or reading.
            statement.close()
        }
    }
}
