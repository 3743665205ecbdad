package app.inbox

/**
 * Who is typing in one room: up to a few members to show, and how many are typing in all
 * (totalCount may be larger than previewUsers).
 */
data class TypingUsers(
    val previewUsers: List<PreviewUser>,
    val totalCount: Int,
) {
    /** The members shown for this room. */
    val users: List<PreviewUser>
        get() = previewUsers

    /** One typing member of a sample inbox: a name and an avatar url. */
    data class Entry(val name: String, val avatarUrl: String)
}
