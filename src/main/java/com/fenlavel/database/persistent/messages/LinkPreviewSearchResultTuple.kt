package com.fenlavel.database.persistent.messages

/**
 * A row of the link search (link previews of TEXT messages, from the messages or the LinkPreview
 * full-text table): the link, its preview, the sender, the chat and the message.
 */
data class LinkPreviewSearchResultTuple(
    val url: String?,
    val matchedUrl: String?,
    val thumbnailUri: String?,
    val linkTitle: String?,
    val description: String?,
    val senderId: String,
    val senderName: String,
    val senderAvatar: String?,
    val roomId: String,
    val originalId: String,
    val outgoing: Boolean,
    val roomName: String?,
    val timestamp: Long,
    val protocol: String?,
)
