/*
 * Fills the positional parameters of a prepared SQLite statement from a fixed set of chat-room
 * values, as a callback that is handed the statement. Slot 1 takes the favorite flag and the
 * participant ids follow from slot 2. Every later slot sits at an offset from baseIndex, ending
 * with the network and room ids. Booleans go in as 1 or 0 longs, and null strings go in as SQL
 * NULL.
 */
package app.chatpreview

import androidx.sqlite.SQLiteStatement

internal class ChatRoomInsertBinder(
    private val isFavorite: Boolean,
    private val participantIds: List<*>,
    private val baseIndex: Int,
    private val isRead: Boolean,
    private val previewText: String?,
    private val isInvite: Boolean,
    private val subTitle: String?,
    private val bridgeName: String?,
    private val senderName: String?,
    private val isLowPriority: Boolean,
    private val isArchived: Boolean,
    private val isMentioned: Boolean,
    private val isMarkedUnread: Boolean,
    private val isPinned: Boolean,
    private val hasDraft: Boolean,
    private val isReadOnly: Boolean,
    private val isMergedChat: Boolean,
    private val isComputedTitle: Boolean,
    private val hasPendingSend: Boolean,
    private val networkId: String,
    private val roomId: String,
) : Function1<SQLiteStatement, Unit> {
    /**
     * Slots line up only when baseIndex equals participantIds.size. For example, three ids fill
     * slots 2 to 4, and baseIndex 3 then puts isRead at slot 5.
     */
    override fun invoke(statement: SQLiteStatement) {
        // Computed once because the flag fills both slot 1 and baseIndex+21.
        val favInt = if (isFavorite) 1L else 0L
        statement.bindLong(1, favInt)
        // Every element is cast to String, so a non-String element throws ClassCastException
        // partway through binding; an empty list binds nothing here.
        participantIds.forEachIndexed { i, obj -> statement.bindText(i + 2, obj as String) }
        statement.bindLong(baseIndex + 2, if (isRead) 1L else 0L)
        // A null previewText binds SQL NULL, and the same value is bound again at baseIndex+5.
        // Likewise subTitle, bridgeName and senderName each fill two or three slots, because each
        // positional placeholder needs its own bind.
        if (previewText == null) statement.bindNull(baseIndex + 3) else statement.bindText(baseIndex + 3, previewText)
        statement.bindLong(baseIndex + 4, if (isInvite) 1L else 0L)
        if (previewText == null) statement.bindNull(baseIndex + 5) else statement.bindText(baseIndex + 5, previewText)
        if (subTitle == null) statement.bindNull(baseIndex + 6) else statement.bindText(baseIndex + 6, subTitle)
        if (subTitle == null) statement.bindNull(baseIndex + 7) else statement.bindText(baseIndex + 7, subTitle)
        if (bridgeName == null) statement.bindNull(baseIndex + 8) else statement.bindText(baseIndex + 8, bridgeName)
        if (bridgeName == null) statement.bindNull(baseIndex + 9) else statement.bindText(baseIndex + 9, bridgeName)
        if (bridgeName == null) statement.bindNull(baseIndex + 10) else statement.bindText(baseIndex + 10, bridgeName)
        if (senderName == null) statement.bindNull(baseIndex + 11) else statement.bindText(baseIndex + 11, senderName)
        if (senderName == null) statement.bindNull(baseIndex + 12) else statement.bindText(baseIndex + 12, senderName)
        statement.bindLong(baseIndex + 13, if (isLowPriority) 1L else 0L)
        statement.bindLong(baseIndex + 14, if (isArchived) 1L else 0L)
        statement.bindLong(baseIndex + 15, if (isMentioned) 1L else 0L)
        statement.bindLong(baseIndex + 16, if (isMarkedUnread) 1L else 0L)
        statement.bindLong(baseIndex + 17, if (isPinned) 1L else 0L)
        statement.bindLong(baseIndex + 18, if (hasDraft) 1L else 0L)
        statement.bindLong(baseIndex + 19, if (isReadOnly) 1L else 0L)
        statement.bindLong(baseIndex + 20, if (isMergedChat) 1L else 0L)
        statement.bindLong(baseIndex + 21, favInt)
        // Slots baseIndex+22, +26 and +27 always get 0 whatever the constructor values are.
        statement.bindLong(baseIndex + 22, 0L)
        statement.bindLong(baseIndex + 23, if (isComputedTitle) 1L else 0L)
        statement.bindLong(baseIndex + 24, if (hasPendingSend) 1L else 0L)
        statement.bindLong(baseIndex + 25, if (isComputedTitle) 1L else 0L)
        statement.bindLong(baseIndex + 26, 0L)
        statement.bindLong(baseIndex + 27, 0L)
        // networkId and roomId are non-null and close the layout, so the statement needs at least
        // baseIndex+29 parameters.
        statement.bindText(baseIndex + 28, networkId)
        statement.bindText(baseIndex + 29, roomId)
    }
}
