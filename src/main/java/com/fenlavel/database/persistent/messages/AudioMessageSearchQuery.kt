/*
 * Binds a long, fixed run of positional parameters for a caller-supplied SQL string on a
 * SQLiteConnection, steps through every row and maps each one into a MediaMessageSearchResult. The
 * ids take the first slots, and every later slot is computed from offset. Every slot after the
 * extraIds block is also shifted by extraCount. Several filter values are bound to two or three
 * neighbouring slots. The prepared statement is closed in a finally block whether binding,
 * stepping or mapping succeeds or throws.
 */
package com.fenlavel.database.persistent.messages

import androidx.sqlite.SQLiteConnection

/**
 * Implementing Function1 lets an instance be passed wherever a connection-to-list lambda is
 * expected. Slots line up without overlaps or gaps only when offset equals ids.size and extraCount
 * equals extraIds.size.
 */
class AudioMessageSearchQuery(
    val sql: String,
    val ids: List<String>,
    val offset: Int,
    val limit: Int?,
    val enabled: Boolean,
    val extraIds: List<String>,
    val extraCount: Int,
    val excludeDeleted: Boolean,
    val roomId: String?,
    val hasCaption: Boolean,
    val senderName: String?,
    val protocol: String?,
    val filename: String?,
    val outgoingOnly: Boolean,
    val hasDuration: Boolean,
    val hasWaveform: Boolean,
    val hasTranscription: Boolean,
    val unread: Boolean,
    val pinned: Boolean,
    val starred: Boolean,
    val sortOrder: Int,
    dao: MessageDao_Impl
) : Function1<SQLiteConnection, List<MediaMessageSearchResult>> {
    override fun invoke(db: SQLiteConnection): List<MediaMessageSearchResult> {
        // offset is the base for every later slot, so with ids bound at 1..ids.size, an offset
        // equal to ids.size makes the limit slot follow the last id directly.
        val mediaLength = offset
        val mediaCount = 1
        val enabledBit = if (enabled) 1 else 0
        val msg = if (excludeDeleted) 1 else 0
        val captionBit = if (hasCaption) 1 else 0
        // extraCount shifts every slot from excludeDeleted onward; with two ids (offset 2) and one
        // extra id (extraCount 1), excludeDeleted lands at 2+4+1 = 7 and sortOrder at 2+30+1 = 33.
        val realProtocol = extraCount

        val statement = db.prepare(sql)
        try {
            var statementIndex = 1
            for (id in ids) {
                statement.bindText(statementIndex++, id)
            }
            // limit fills two slots, offset+1 and offset+2, both SQL NULL when it is absent or
            // both the same number when it is present.
            if (limit == null) {
                statement.bindNull(mediaLength + 1)
            } else {
                statement.bindLong(mediaLength + 1, limit.toLong())
            }
            if (limit == null) {
                statement.bindNull(mediaLength + 2)
            } else {
                statement.bindLong(mediaLength + 2, limit.toLong())
            }
            // Three mediaCount ones add up to offset+3, the slot for the enabled flag, bound as 1
            // or 0.
            statement.bindLong(mediaLength + mediaCount + mediaCount + mediaCount, enabledBit.toLong())
            // Every index after the extra id list is shifted by its size.
            var extraStart = mediaLength + mediaCount + mediaCount + mediaCount + mediaCount
            // extraIds fill the slots from offset+4 upward, so the next fixed slot at
            // offset+4+extraCount lines up only when extraCount matches the list size; with an
            // empty list and extraCount 0, excludeDeleted takes offset+4 itself.
            for (extraId in extraIds) {
                statement.bindText(extraStart++, extraId)
            }
            statement.bindLong(mediaLength + 4 + realProtocol, msg.toLong())
            // roomId is bound at offset+5 and again at offset+7, with the caption flag between
            // them; both slots are NULL when no room is given.
            if (roomId == null) {
                statement.bindNull(mediaLength + 5 + realProtocol)
            } else {
                statement.bindText(
                    index = mediaLength + 5 + realProtocol,
                    value = roomId
                )
            }
            statement.bindLong(
                mediaLength + 6 + realProtocol,
                captionBit.toLong()
            )
            if (roomId == null) {
                statement.bindNull(mediaLength + 7 + realProtocol)
            } else {
                statement.bindText(
                    index = mediaLength + 7 + realProtocol,
                    value = roomId
                )
            }
            // senderName fills two adjacent slots, protocol fills three and filename fills two,
            // each bound as NULL when its value is null.
            if (senderName == null) {
                statement.bindNull(mediaLength + 8 + realProtocol)
            } else {
                statement.bindText(
                    index = mediaLength + 8 + realProtocol,
                    value = senderName
                )
            }
            if (senderName == null) {
                statement.bindNull(mediaLength + 9 + realProtocol)
            } else {
                statement.bindText(
                    index = mediaLength + 9 + realProtocol,
                    value = senderName
                )
            }
            if (protocol == null) {
                statement.bindNull(mediaLength + 10 + realProtocol)
            } else {
                statement.bindText(
                    index = mediaLength + 10 + realProtocol,
                    value = protocol
                )
            }
            if (protocol == null) {
                statement.bindNull(mediaLength + 11 + realProtocol)
            } else {
                statement.bindText(
                    index = mediaLength + 11 + realProtocol,
                    value = protocol
                )
            }
            if (protocol == null) {
                statement.bindNull(mediaLength + 12 + realProtocol)
            } else {
                statement.bindText(
                    index = mediaLength + 12 + realProtocol,
                    value = protocol
                )
            }
            if (filename == null) {
                statement.bindNull(mediaLength + 13 + realProtocol)
            } else {
                statement.bindText(
                    index = mediaLength + 13 + realProtocol,
                    value = filename
                )
            }
            if (filename == null) {
                statement.bindNull(mediaLength + 14 + realProtocol)
            } else {
                statement.bindText(
                    index = mediaLength + 14 + realProtocol,
                    value = filename
                )
            }
            // Booleans are bound as 1 or 0 through bindLong; slots offset+15 to offset+21 hold the
            // seven flags in constructor order.
            statement.bindLong(
                mediaLength + 15 + realProtocol,
                (if (outgoingOnly) 1 else 0).toLong()
            )
            statement.bindLong(
                mediaLength + 16 + realProtocol,
                (if (hasDuration) 1 else 0).toLong()
            )
            statement.bindLong(
                mediaLength + 17 + realProtocol,
                (if (hasWaveform) 1 else 0).toLong()
            )
            statement.bindLong(
                mediaLength + 18 + realProtocol,
                (if (hasTranscription) 1 else 0).toLong()
            )
            statement.bindLong(
                mediaLength + 19 + realProtocol,
                (if (unread) 1 else 0).toLong()
            )
            statement.bindLong(
                mediaLength + 20 + realProtocol,
                (if (pinned) 1 else 0).toLong()
            )
            statement.bindLong(
                mediaLength + 21 + realProtocol,
                (if (starred) 1 else 0).toLong()
            )
            // Slots offset+22 to offset+29 are fixed values: zero everywhere except offset+23,
            // which repeats the enabled flag already bound at offset+3.
            statement.bindLong(mediaLength + 22 + realProtocol, 0.toLong())
            statement.bindLong(mediaLength + 23 + realProtocol, enabledBit.toLong())
            statement.bindLong(mediaLength + 24 + realProtocol, 0.toLong())
            statement.bindLong(mediaLength + 25 + realProtocol, 0.toLong())
            statement.bindLong(mediaLength + 26 + realProtocol, 0.toLong())
            statement.bindLong(mediaLength + 27 + realProtocol, 0.toLong())
            statement.bindLong(mediaLength + 28 + realProtocol, 0.toLong())
            statement.bindLong(mediaLength + 29 + realProtocol, 0.toLong())
            // sortOrder takes the highest slot bound, offset+30+extraCount.
            statement.bindLong(
                mediaLength + 30 + realProtocol,
                sortOrder.toLong()
            )
            val results = mutableListOf<MediaMessageSearchResult>()
            // step() returns false once the rows run out, so a query with no matches returns an
            // empty list, not null.
            while (statement.step()) {
                // Nullable columns are checked with isNull before they are read; the other columns
                // are read directly, which relies on the SQL returning non-null values there.
                results.add(
                    MediaMessageSearchResult(
                        id = statement.getText(0),
                        uri = if (statement.isNull(1)) null else statement.getText(1),
                        senderId = statement.getText(2),
                        senderAvatarUri = statement.getText(4),
                        roomName = if (statement.isNull(5)) null else statement.getText(5),
                        roomId = statement.getText(6),
                        protocol = statement.getText(7),
                        outgoing = statement
                            .getLong(8).toInt() != 0,
                        mimeType = statement.getText(9),
                        timestamp = statement.getLong(10),
                        filename = if (statement.isNull(11)) null else statement.getText(11),
                        type = MessageDao_Impl.toMessageContentType(statement.getText(12)),
                        caption = if (statement.isNull(13)) null else statement.getText(13),
                        durationMs = if (statement
                                .isNull(14)
                        ) {
                            null
                        } else {
                            statement
                                .getLong(14)
                        },
                        fileSize = if (statement.isNull(15)) {
                            null
                        } else {
                            statement
                                .getLong(15)
                        },
                        transcriptText = if (statement.isNull(16)) {
                            null
                        } else {
                            statement
                                .getText(16)
                        },
                        width = if (statement.isNull(17)) {
                            null
                        } else {
                            statement
                                .getLong(17)
                        },
                        height = if (statement.isNull(18)) {
                            null
                        } else {
                            statement
                                .getLong(18)
                        },
                        startPosition = if (statement.isNull(19)) {
                            null
                        } else {
                            statement
                                .getText(19)
                        },
                        endPosition = if (statement.isNull(20)) {
                            null
                        } else {
                            statement
                                .getLong(20)
                        },
                        title = if (statement.isNull(21)) {
                            null
                        } else {
                            statement
                                .getText(21)
                        }
                    )
                )
            }
            return results
        } finally {
            // Closing here releases the prepared statement even when a bind, step or read call
            // throws.
            statement.close()
        }
    }
}
