/*
 * Carries one message search hit: the sender, the room, the matched message and an optional
 * related message with their text and types, plus attachment details.
 */
package com.fenlavel.database.persistent.messages

/**
 * Only attachmentFilename and attachmentTranscription default to null, so every other argument
 * must be passed, even when it is null.
 */
data class MessageSearchResultTuple(
    val senderId: String,
    val senderName: String,
    val senderAvatar: String?,
    val roomId: String,
    val outgoing: Boolean,
    val roomName: String,
    val matchedOriginalId: String,
    val relatedOriginalId: String?,
    val matchedTextContent: String?,
    val relatedTextContent: String?,
    val timestamp: Long,
    val protocol: String?,
    val matchedType: MessageContentType?,
    val relatedType: MessageContentType?,
    val attachmentFilename: String? = null,
    val attachmentUri: String?,
    val attachmentDuration: Long?,
    val attachmentMimeType: String?,
    val attachmentWaveform: List<Int>?,
    val attachmentTranscription: String? = null,
)
