/*
 * Answers one of two questions about a room, chosen by queryType. A queryType of 0 returns the
 * originalId of the latest visible message whose order is below position. Any other value returns
 * whether an incoming message of a content type arrived after timestamp position. The result is a
 * String? or a Boolean to match.
 */
package com.fenlavel.database.persistent.messages

import androidx.sqlite.SQLiteConnection

class MessageLookupQuery2(
    val position: Long,
    val queryType: Int,
    val roomId: String
) : Function1<Any?, Any?> {
    override fun invoke(conn: Any?): Any? {
        when (queryType) {
            0 -> {
                // Rows with equal order are ranked by timestamp and then originalId, both
                // descending; null comes back when no row matches or its originalId is null.
                val stmt = (conn as SQLiteConnection).prepare(
                    "\n        SELECT originalId\n        FROM Messages\n        WHERE roomId = ?\n        AND TYPE NOT IN (\n    'HIDDEN', 'HIDDEN_ACTION_MESSAGE', 'REACTION', 'TRANSCRIPTION'\n)\n        AND `order` < ?\n        ORDER BY `order` DESC, timestamp DESC, originalId DESC\n        LIMIT 1\n    "
                )
                try {
                    stmt.bindText(1, roomId)
                    stmt.bindLong(2, position)
                    var result: String? = null
                    if (stmt.step()) {
                        if (!stmt.isNull(0)) {
                            result = stmt.getText(0)
                        }
                    }
                    return result
                } finally {
                    stmt.close()
                }
            }
            else -> {
                // isSentByMe = 0 keeps only messages from others, and the timestamp bound is
                // strict; EXISTS yields one row of 0 or 1, which is turned into a Boolean.
                val stmt = (conn as SQLiteConnection).prepare(
                    "\n        select exists (select 1\n            from messages where roomId=?\n            and timestamp > ?\n            and isSentByMe = 0\n            and type in ('TEXT', 'IMAGE', 'VIDEO', 'VOICE', 'AUDIO', 'FILE', 'STICKER', 'LOCATION')\n        )\n    "
                )
                try {
                    stmt.bindText(1, roomId)
                    stmt.bindLong(2, position)
                    if (!stmt.step()) {
                        return false
                    } else {
                        return stmt.getLong(0).toInt() != 0
                    }
                } finally {
                    stmt.close()
                }
            }
        }
    }
}
