/*
 * Writes one room's flags and text fields into a prepared statement's positional parameters, after
 * a leading active flag and a list of room ids, as a function that can be handed a
 * SQLiteStatement.
 */
package app.chatpreview

import androidx.sqlite.SQLiteStatement

/**
 * Binds the arguments of a room list statement. The room ids start at index 2; every later
 * index is shifted by [baseIndex].
 */
private class RoomInsertBinder(
    val isActive: Boolean,
    val roomIds: List<String>,
    val baseIndex: Int,
    val hasAvatar: Boolean,
    val title: String?,
    val isRead: Boolean,
    val subTitle: String?,
    val messagePreview: String?,
    val senderName: String?,
    val isFavorite: Boolean,
    val isArchived: Boolean,
    val isPinned: Boolean,
    val isInvite: Boolean,
    val isMarkedUnread: Boolean,
    val isMentioned: Boolean,
    val isLowPriority: Boolean,
    val hideFromInbox: Boolean,
    val isEncrypted: Boolean,
    val isReadOnly: Boolean,
    val lastEventId: String,
) : (SQLiteStatement) -> Unit {
    /**
     * Binding runs in a strict order, so the statement's placeholders have to follow this exact
     * sequence. Several values fill more than one slot: title goes to baseIndex+3 and +5, and
     * messagePreview to +8, +9 and +10.
     */
    override fun invoke(stmt: SQLiteStatement) {
        var idx = 1
        stmt.bindLong(idx++, isActive.toLong())
        for (id in roomIds) {
            stmt.bindText(idx++, id)
        }
        // The index is reset here instead of carried on from the loop. When baseIndex equals the
        // id count, binding resumes with no gap: three ids take slots 2 to 4, baseIndex is 3, and
        // hasAvatar lands on slot 5.
        idx = baseIndex + 2
        stmt.bindLong(idx++, hasAvatar.toLong())
        stmt.bindNullableText(idx++, title)
        stmt.bindLong(idx++, isRead.toLong())
        stmt.bindNullableText(idx++, title)
        stmt.bindNullableText(idx++, subTitle)
        stmt.bindNullableText(idx++, subTitle)
        stmt.bindNullableText(idx++, messagePreview)
        stmt.bindNullableText(idx++, messagePreview)
        stmt.bindNullableText(idx++, messagePreview)
        stmt.bindNullableText(idx++, senderName)
        stmt.bindNullableText(idx++, senderName)
        stmt.bindLong(idx++, isFavorite.toLong())
        stmt.bindLong(idx++, isArchived.toLong())
        stmt.bindLong(idx++, isPinned.toLong())
        stmt.bindLong(idx++, isInvite.toLong())
        stmt.bindLong(idx++, isMarkedUnread.toLong())
        stmt.bindLong(idx++, isMentioned.toLong())
        stmt.bindLong(idx++, isLowPriority.toLong())
        stmt.bindLong(idx++, hideFromInbox.toLong())
        stmt.bindLong(idx++, isActive.toLong())
        // Slots baseIndex+22, +26 and +27 always receive 0, whatever the constructor arguments
        // are. isActive is bound a second time at +21, and isEncrypted at both +23 and +25.
        stmt.bindLong(idx++, 0L)
        stmt.bindLong(idx++, isEncrypted.toLong())
        stmt.bindLong(idx++, isReadOnly.toLong())
        stmt.bindLong(idx++, isEncrypted.toLong())
        stmt.bindLong(idx++, 0L)
        stmt.bindLong(idx++, 0L)
        // lastEventId fills the final slot, baseIndex+28, and is bound without a null branch
        // because its type is non-nullable.
        stmt.bindText(idx, lastEventId)
    }
}

/**
 * Encodes true as 1 and false as 0, the integer form used for every flag bound in this binder.
 */
private fun Boolean.toLong(): Long = if (this) 1L else 0L

/**
 * Binds SQL NULL when the value is null and the text otherwise. The index is only read here;
 * callers advance it themselves.
 */
private fun SQLiteStatement.bindNullableText(index: Int, value: String?) {
    if (value == null) bindNull(index) else bindText(index, value)
}
