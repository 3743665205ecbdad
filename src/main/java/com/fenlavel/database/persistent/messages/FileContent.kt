package com.fenlavel.database.persistent.messages

/** A file message's content (the file_ columns). */
data class FileContent(
    val filename: String,
    val path: String,
    val mimeType: String?,
    val caption: String?,
    val size: Long?,
)
