/*
 * Runs caller-supplied SQL that returns media search rows. It binds each id as text from position
 * 1 and binds the limit right after them, then steps through every row and maps it by fixed column
 * position into a MediaMessageSearchResult. Rows are collected with buildList, so the caller gets
 * a read-only list, which is empty when nothing matches. The statement is closed in a finally
 * block whether mapping succeeds or throws.
 */
package com.fenlavel.database.persistent.messages

import androidx.sqlite.SQLiteConnection

/**
 * offset is used only to place the limit at position offset + 1, so the binding stays contiguous
 * only when offset equals ids.size. For example, 3 ids fill positions 1 to 3 and an offset of 3
 * puts the limit at 4.
 */
class MessageListQuery2(
    val sql: String,
    val ids: List<String>,
    val offset: Int,
    val limit: Int,
    dao: MessageDaoImpl2,
) : (SQLiteConnection) -> List<MediaMessageSearchResult> {
    override fun invoke(_connection: SQLiteConnection): List<MediaMessageSearchResult> {
        val statement = _connection.prepare(
            sql = sql,
        )
        return buildList {
            try {
                // SQLite parameters are 1-based, hence index + 1.
                ids.forEachIndexed { index, parameter ->
                    statement.bindText(index + 1, parameter)
                }
                // the only bound value after the id list is the limit
                statement.bindLong(offset + 1, limit.toLong())
                // Each row that step yields becomes one result, until step returns false.
                while (statement.step()) {
                    // Columns are read by fixed position, so the SQL's select list must produce
                    // exactly this column order.
                    val resId = statement.getText(0)
                    val filename = if (statement.isNull(1)) null else statement.getText(1)
                    val senderId = statement.getText(2)
                    val senderName = statement.getText(4)
                    val senderAvatar = if (statement.isNull(5)) null else statement.getText(5)
                    val roomId = statement.getText(6)
                    val messageId = statement.getText(7)
                    // Any nonzero stored value counts as outgoing.
                    val isOutgoing = ((statement.getLong(8).toInt()) != 0)
                    val roomName = statement.getText(9)
                    val timestamp = statement.getLong(10)
                    val protocol = if (statement.isNull(11)) null else statement.getText(11)
                    // The stored content type text is converted to the enum by the DAO's helper.
                    val type = MessageDaoImpl2.__MessageContentType_stringToEnum(statement.getText(12))
                    val mimeTypeRes = if (statement.isNull(13)) null else statement.getText(13)
                    val resWidth = if (statement.isNull(14)) null else statement.getLong(14)
                    val resHeight = if (statement.isNull(15)) null else statement.getLong(15)
                    val thumbnailMxcUri = if (statement.isNull(16)) null else statement.getText(16)
                    val thumbWidthRes = if (statement.isNull(17)) null else statement.getLong(17)
                    val thumbHeightRes = if (statement.isNull(18)) null else statement.getLong(18)
                    val blurHash = if (statement.isNull(19)) null else statement.getText(19)
                    val expiryTime = if (statement.isNull(20)) null else statement.getLong(20)
                    val relationReplyEventId = if (statement.isNull(21)) null else statement.getText(21)
                    // The arguments are positional and their order differs from the read order
                    // (thumbnailMxcUri comes second, and blurHash comes before the thumbnail
                    // sizes), so reordering either side silently swaps fields.
                    add(
                        MediaMessageSearchResult(
                            resId,
                            thumbnailMxcUri,
                            filename,
                            senderId,
                            senderName,
                            senderAvatar,
                            roomId,
                            messageId,
                            isOutgoing,
                            roomName,
                            timestamp,
                            protocol,
                            type,
                            mimeTypeRes,
                            resWidth,
                            resHeight,
                            blurHash,
                            thumbWidthRes,
                            thumbHeightRes,
                            expiryTime,
                            relationReplyEventId,
                        ),
                    )
                }
            } finally {
                // If an exception escapes the loop, it propagates after close and the partially
                // built list is discarded.
                statement.close()
            }
        }
    }
}
