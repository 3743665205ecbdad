package com.fenlavel.database.persistent.messages

/**
 * A media message's thumbnail (the *_thumb_ columns): path and MIME type are set whenever any of
 * its columns is; size, width, height and blur hash may be missing.
 */
data class ThumbnailEntity(
    val path: String,
    val mimeType: String,
    val size: Long?,
    val width: Int?,
    val height: Int?,
    val blurHash: String?,
)
