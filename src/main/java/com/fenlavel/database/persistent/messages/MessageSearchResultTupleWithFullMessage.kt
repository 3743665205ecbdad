/*
 * Holds a search hit with the sender, room and match fields plus the full matched MessageEntity
 * instead of attachment details.
 */
package com.fenlavel.database.persistent.messages

data class MessageSearchResultTupleWithFullMessage(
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
    val matchedMessage: MessageEntity,
) {
    /**
     * Uses the related message's id when there is one, and falls back to matchedOriginalId when
     * relatedOriginalId is null.
     */
    val originalId
        get() = relatedOriginalId ?: matchedOriginalId
}
