/*
 * A single Function1 with two unrelated jobs picked by constructor: given a Placeable, it places
 * that content; otherwise it runs a sender search on a SQLite connection.
 */
package com.fenlavel.chat.booper.ui.compose.components

import androidx.compose.ui.layout.Placeable
import androidx.sqlite.SQLiteConnection

internal class SenderSearchQuery private constructor(
    private val placeable: Placeable?,
    private val width: Int,
    private val chatId: Int,
    private val query: String?,
) : Function1<Any, Any> {
    constructor(chatId: Int, query: String) : this(null, 0, chatId, query)

    /**
     * Here width serves as the vertical placement offset, not as a width.
     */
    constructor(placeable: Placeable, width: Int) : this(placeable, width, 0, null)

    override fun invoke(param: Any): Any {
        val placeable = placeable
        if (placeable != null) {
            // Placement step: puts the measured content at the stored vertical offset.
            with(param as Placeable.PlacementScope) {
                placeable.place(0, width)
            }
            return Unit
        }
        // Without a placeable, the argument must be a SQLiteConnection, and the result is the list
        // of sender ids.
        return querySenderIds(param as SQLiteConnection)
    }

    private fun querySenderIds(connection: SQLiteConnection): List<String> {
        val ids = mutableListOf<String>()
        // Runs a full-text match on display name for senders linked to any room of the chat,
        // skipping per-message profiles.
        connection.prepare(
            """
        SELECT id
        FROM Sender_FTS
        JOIN SenderRoomCrossRef ON SenderRoomCrossRef.senderId = Sender_FTS.id
        WHERE SenderRoomCrossRef.roomId IN (SELECT roomId FROM ChatPreview WHERE chatId = ?)
        AND displayName MATCH ?
        AND isPerMessageProfile = 0
        LIMIT ?
    """
        ).use { stmt ->
            stmt.bindInt(1, chatId)
            stmt.bindText(2, query!!)
            // At most 100 ids come back; an empty list means no sender matched.
            stmt.bindInt(3, 100)
            while (stmt.step()) {
                ids += stmt.getText(0)
            }
        }
        return ids
    }
}
