/*
 * Pairs a roomId with a tag and its Long timestamp.
 */
package com.fenlavel.database.persistent.chat

data class RoomTagEntity(
    val roomId: String,
    val tag: String,
    val timestamp: Long,
)
