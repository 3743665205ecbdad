package com.fenlavel.chat.booper.conversation

/**
 * The filename and mimeType are copied into the message's media content when it is updated with a
 * transaction id.
 */
data class AttachmentInfo(
    val path: String,
    val filename: String,
    /**
     * Mime type of the file
     */
    val mimeType: String,
)
