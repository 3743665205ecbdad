/*
 * Binds a list of chat ids, nullable text filters and a set of flags to a prepared SQLiteStatement
 * in a fixed index layout. It neither steps nor closes the statement; both are left to the caller.
 * Several values fill more than one index, so the SQL receives each of them in more than one
 * place.
 */
package app.chatpreview

import androidx.sqlite.SQLiteStatement

/**
 * bindOffset moves every index after the id list. When bindOffset equals chatIds.size, four ids
 * take indexes 2 to 5 and favorite takes 6. A smaller value lets favorite and the later binds
 * replace ids.
 */
class ChatRowUpdateBinder(
    val pinned: Boolean,
    val chatIds: List<String>,
    val bindOffset: Int,
    val favorite: Boolean,
    val roomId: String?,
    val muted: Boolean,
    val senderName: String?,
    val title: String?,
    val subtitle: String?,
    val readFlag: Boolean,
    val unreadFlag: Boolean,
    val archivedFlag: Boolean,
    val draftFlag: Boolean,
    val inviteFlag: Boolean,
    val mentionedFlag: Boolean,
    val encryptedFlag: Boolean,
    val readOnlyFlag: Boolean,
    val mergedFlag: Boolean,
    val lowPriorityFlag: Boolean,
    val pinnedFlagExtra: Boolean,
    val trailingFlag: Boolean
) : Function1<Any, Unit> {
    /**
     * Any argument other than a SQLiteStatement fails at the cast.
     */
    override fun invoke(statement: Any) {
        val _stmt = statement as SQLiteStatement
        // The pinned value is bound at index 1 and bound again at 21 + bindOffset.
        val include = if (pinned) 1L else 0L
        _stmt.bindLong(1, include)
        var _argIndex = 2
        chatIds.forEach { chatId ->
            _stmt.bindText(_argIndex, chatId)
            _argIndex++
        }
        _stmt.bindLong(2 + bindOffset, if (favorite) 1L else 0L)
        var _argIndex_1 = 3 + bindOffset
        if (roomId == null) {
            _stmt.bindNull(3 + bindOffset)
        } else {
            _stmt.bindText(_argIndex_1, roomId)
        }
        // muted sits at 4 + bindOffset, between the two roomId slots at 3 and 5.
        _stmt.bindLong(0 + (4 + bindOffset), if (muted) 1L else 0L)
        _argIndex_1 = 5 + bindOffset
        if (roomId == null) {
            _stmt.bindNull(5 + bindOffset)
        } else {
            _stmt.bindText(_argIndex_1, roomId)
        }
        _argIndex_1 = 6 + bindOffset
        if (senderName == null) {
            _stmt.bindNull(6 + bindOffset)
        } else {
            _stmt.bindText(_argIndex_1, senderName)
        }
        _argIndex_1 = 7 + bindOffset
        if (senderName == null) {
            _stmt.bindNull(7 + bindOffset)
        } else {
            _stmt.bindText(_argIndex_1, senderName)
        }
        _argIndex_1 = 8 + bindOffset
        if (title == null) {
            _stmt.bindNull(8 + bindOffset)
        } else {
            _stmt.bindText(_argIndex_1, title)
        }
        _argIndex_1 = 9 + bindOffset
        if (title == null) {
            _stmt.bindNull(9 + bindOffset)
        } else {
            _stmt.bindText(_argIndex_1, title)
        }
        _argIndex_1 = 10 + bindOffset
        if (title == null) {
            _stmt.bindNull(10 + bindOffset)
        } else {
            _stmt.bindText(_argIndex_1, title)
        }
        // subtitle fills 11 and 12 past the offset, right after the three title slots.
        _argIndex_1 = 11 + bindOffset
        if (subtitle == null) {
            _stmt.bindNull(11 + bindOffset)
        } else {
            _stmt.bindText(_argIndex_1, subtitle)
        }
        _argIndex_1 = 12 + bindOffset
        if (subtitle == null) {
            _stmt.bindNull(12 + bindOffset)
        } else {
            _stmt.bindText(_argIndex_1, subtitle)
        }
        // Flags from readFlag through readOnlyFlag take one index each, from 13 to 20 past the
        // offset.
        _stmt.bindLong(0 + (13 + bindOffset), if (readFlag) 1L else 0L)
        _stmt.bindLong(0 + (14 + bindOffset), if (unreadFlag) 1L else 0L)
        _stmt.bindLong(0 + (15 + bindOffset), if (archivedFlag) 1L else 0L)
        _stmt.bindLong(0 + (16 + bindOffset), if (draftFlag) 1L else 0L)
        _stmt.bindLong(0 + (17 + bindOffset), if (inviteFlag) 1L else 0L)
        _stmt.bindLong(0 + (18 + bindOffset), if (mentionedFlag) 1L else 0L)
        _stmt.bindLong(0 + (19 + bindOffset), if (encryptedFlag) 1L else 0L)
        _stmt.bindLong(0 + (20 + bindOffset), if (readOnlyFlag) 1L else 0L)
        _stmt.bindLong(0 + (21 + bindOffset), include)
        // merged and lowPriority are each bound twice, in mirror order: merged at 22 and 26,
        // lowPriority at 23 and 25, with pinnedFlagExtra at 24 between them.
        val merged = if (mergedFlag) 1L else 0L
        _stmt.bindLong(0 + (22 + bindOffset), merged)
        val lowPriority = if (lowPriorityFlag) 1L else 0L
        _stmt.bindLong(0 + (23 + bindOffset), lowPriority)
        _stmt.bindLong(0 + (24 + bindOffset), if (pinnedFlagExtra) 1L else 0L)
        _stmt.bindLong(0 + (25 + bindOffset), lowPriority)
        _stmt.bindLong(0 + (26 + bindOffset), merged)
        // trailingFlag takes the highest index, 27 + bindOffset, so the statement needs at least
        // that many placeholders.
        _stmt.bindLong(0 + (27 + bindOffset), if (trailingFlag) 1L else 0L)
    }
}
