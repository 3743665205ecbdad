/*
 * Describes one sender's poll answer in a chat: chosen answer ids, order and timestamp, with edit
 * and delete flags defaulting to false and echo and send status to null.
 */
package com.fenlavel.database.persistent.messages

data class PollResponseEntity(
    val chatId: String,
    val originalId: String,
    val senderId: String,
    val responseId: String,
    val answerIds: List<String>,
    val order: Long,
    val timestamp: Long,
    val isEdited: Boolean = false,
    val isDeleted: Boolean = false,
    val isSentByMe: Boolean,
    val echoInfo: LocalEchoInfo? = null,
    val sendStatus: SendStatusInfoEntity? = null,
)
