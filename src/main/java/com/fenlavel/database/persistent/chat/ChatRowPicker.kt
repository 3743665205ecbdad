package com.fenlavel.database.persistent.chat

import qs.a_2

/**
 * Picks the [ConversationState] to use from a list of Chat rows for a given lookup,
 * logging when the lookup matched multiple rows.
 */
internal object ChatRowPicker {
    /**
     * Empty rows give null; otherwise the first row wins, and any extra rows are only logged,
     * never rejected.
     */
    @JvmStatic
    fun pickChat(
        column: String,
        value: String?,
        rows: List<ConversationState>,
    ): ConversationState? {
        if (rows.size > 1) {
            // Only reached with two or more rows, so rows.first() cannot throw here.
            a_2.a.c(
                "Multiple Chat rows found for %s=%s; count=%d; rows=[%s]. Using chat id=%d",
                column,
                value,
                rows.size,
                rows.joinToString { chat -> "id=${chat.chatId} spaceRoomId=${chat.spaceRoomId}" },
                rows.first().chatId,
            )
        }
        return rows.firstOrNull()
    }
}
