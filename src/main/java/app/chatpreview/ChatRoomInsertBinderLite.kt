/*
 * Binds the same parameter layout as ChatRoomInsertBinder from slot 1 through baseIndex+27, but it
 * carries no network or room id, so it binds nothing past baseIndex+27. Booleans become 1 or 0
 * longs, and nullable strings become SQL NULL or text.
 */
package app.chatpreview

import androidx.sqlite.SQLiteStatement

internal class ChatRoomInsertBinderLite(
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
) : Function1<SQLiteStatement, Unit> {
    /**
     * With n participant ids and baseIndex equal to n, the ids fill slots 2 to n+1 and the fixed
     * block runs from n+2 to n+27. With n = 0, isRead lands at slot 2, right after the favorite
     * flag.
     */
    override fun invoke(statement: SQLiteStatement) {
        // Shared by slot 1 and baseIndex+21, so the favorite flag is bound twice.
        val favInt = if (isFavorite) 1L else 0L
        statement.bindLong(1, favInt)
        // Each element is cast to String, so a non-String element throws ClassCastException with
        // only some slots bound.
        participantIds.forEachIndexed { i, obj -> statement.bindText(i + 2, obj as String) }
        statement.bindLong(baseIndex + 2, if (isRead) 1L else 0L)
        // previewText is bound at both +3 and +5, subTitle at +6 and +7, bridgeName at +8 to +10
        // and senderName at +11 and +12. Each is NULL when its field is null.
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
        // Slots baseIndex+22, +26 and +27 always receive 0, while isComputedTitle fills both +23
        // and +25.
        statement.bindLong(baseIndex + 22, 0L)
        statement.bindLong(baseIndex + 23, if (isComputedTitle) 1L else 0L)
        statement.bindLong(baseIndex + 24, if (hasPendingSend) 1L else 0L)
        statement.bindLong(baseIndex + 25, if (isComputedTitle) 1L else 0L)
        statement.bindLong(baseIndex + 26, 0L)
        // This is the last bind, so any placeholder the statement has beyond baseIndex+27 is not
        // touched by this binder.
        statement.bindLong(baseIndex + 27, 0L)
    }
}
