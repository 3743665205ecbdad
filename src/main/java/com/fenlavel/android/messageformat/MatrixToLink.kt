package com.fenlavel.android.messageformat

import kotlinx.serialization.Serializable

/**
 * A parsed matrix.to link: a user mention, a room link or a message link.
 */
@Serializable
sealed interface MatrixToLink {

    @Serializable
    data class UserMention(
        val userId: String,
        val rawUrl: String
    ) : MatrixToLink


    @Serializable
    data class RoomLink(
        val roomId: String,
        val via: List<String>?,
        val rawUrl: String,
    ) : MatrixToLink

    /**
     * via is nullable, so a missing list stays distinct from an empty list when serialized.
     */
    @Serializable
    data class MessageLink(
        val roomId: String,
        val messageId: String,
        val via: List<String>?,
        val rawUrl: String
    ) : MatrixToLink

}
