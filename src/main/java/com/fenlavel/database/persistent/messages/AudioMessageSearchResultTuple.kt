/*
 * Plain value holder with data-class equality and copy; only filename has a default (null), so
 * every other field must be passed explicitly.
 */
package com.fenlavel.database.persistent.messages

data class AudioMessageSearchResultTuple(
    val senderId: String,
    val senderName: String,
    val senderAvatar: String?,
    val roomId: String,
    val originalId: String,
    val outgoing: Boolean,
    val roomName: String,
    val timestamp: Long,
    val protocol: String?,
    val filename: String? = null,
    val uri: String,
    val duration: Long?,
    val mimeType: String?,
    val waveform: List<Int>?,
    val transcription: String?,
    val caption: String?
)
