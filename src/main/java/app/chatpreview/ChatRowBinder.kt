/*
 * Binds pinned, favorite, a list of chat ids and further filter values to a prepared
 * SQLiteStatement in a fixed index layout. It only binds; stepping and closing are left to the
 * caller.
 */
package app.chatpreview

import androidx.sqlite.SQLiteStatement

/**
 * bindOffset shifts every index after the id list. When bindOffset equals chatIds.size, two ids
 * take indexes 3 and 4 and muted takes 5.
 */
class ChatRowBinder(
    val pinned: Boolean,
    val favorite: Boolean,
    val chatIds: List<String>,
    val bindOffset: Int,
    val muted: Boolean,
    val roomId: String?,
    val senderName: String?,
    val title: String?
) : Function1<Any, Unit> {
    override fun invoke(statement: Any) {
        val _stmt = statement as SQLiteStatement
        _stmt.bindLong(1, if (pinned) 1L else 0L)
        _stmt.bindLong(2, if (favorite) 1L else 0L)
        var _argIndex = 3
        chatIds.forEach { _item ->
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        _stmt.bindLong(0 + (bindOffset + 3), if (muted) 1L else 0L)
        var _argIndex_1 = 4 + bindOffset
        // roomId fills 4 and 5 past the offset, senderName fills 6 and 7, and title fills 8 to 10.
        // Each is bound as NULL when its value is null.
        if (roomId == null) {
            _stmt.bindNull(4 + bindOffset)
        } else {
            _stmt.bindText(_argIndex_1, roomId)
        }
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
        // The last two slots, 11 and 12 past the offset, always get 0.
        _stmt.bindLong(0 + (bindOffset + 11), 0L)
        _stmt.bindLong(0 + (bindOffset + 12), 0L)
    }
}
