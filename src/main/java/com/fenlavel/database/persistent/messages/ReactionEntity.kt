/*
 * Stores one reaction in a chat: its sender and description, an optional path, its position by
 * order and timestamp, and its edit, delete and local send state.
 */
package com.fenlavel.database.persistent.messages

data class ReactionEntity(
    val chatId: String,
    val reactionId: String,
    val originalId: String,
    val senderId: String,
    val description: String,
    val path: String?,
    val order: Long,
    val timestamp: Long,
    val isEdited: Boolean = false,
    val isDeleted: Boolean = false,
    val isSentByMe: Boolean = false,
    val echoInfo: LocalEchoInfo? = null,
    val sendStatus: SendStatusInfoEntity? = null
)
