/*
 * Carries one file-message search hit: the file's uri and name, sender details, room, message id,
 * direction, time, protocol and content type.
 */
package com.fenlavel.database.persistent.messages

data class FileMessageSearchResultTuple(
    val uri: String,
    val fileName: String?,
    val senderId: String,
    val senderName: String,
    val senderAvatar: String?,
    val roomId: String,
    val originalId: String,
    val outgoing: Boolean,
    val roomName: String,
    val timestamp: Long,
    val protocol: String?,
    val messageType: MessageContentType
)
