package app.chatpreview

/**
 * Cached unread starting point of a chat: a message id and its offset.
 */
data class CachedStartingPoint(
    val messageId: String,
    val messageOffset: Int
)
