/*
 * Data holder describing one media item: chat, unique id, local path, filename, MIME type, kind
 * flags, and optional size and dimensions.
 */
package com.fenlavel.conversation.model

/**
 * isVideo, isImage and isSticker are separate booleans that nothing here keeps mutually exclusive;
 * size, width and height may be null.
 */
data class FullScreenMediaInfo(
    val chatId: String,
    val uniqueId: String,
    val path: String,
    val filename: String,
    val mimetype: String,
    val isVideo: Boolean,
    val isImage: Boolean,
    val isSticker: Boolean,
    val size: Long?,
    val width: Int?,
    val height: Int?
) {
    // Convenience constructor without media flags or dimensions
    constructor(
        chatId: String,
        uniqueId: String,
        path: String,
        filename: String,
        mimetype: String,
        size: Long?
    ) : this(
        chatId = chatId,
        uniqueId = uniqueId,
        path = path,
        filename = filename,
        mimetype = mimetype,
        isVideo = false,
        isImage = false,
        isSticker = false,
        size = size,
        width = null,
        height = null
    )
}
