/*
 * Holds optional size, MIME type, dimensions and duration of a media item; toString prints the
 * values positionally, with dimensions as width x height.
 */
package com.fenlavel.chat.booper.attachments

data class MediaMetadata(
    val sizeBytes: Long? = null,
    val mimeType: String? = null,
    val width: Long? = null,
    val height: Long? = null,
    val durationMs: Long? = null
) {
    override fun toString(): String = "MediaMetadata($sizeBytes, $mimeType, ${width}x$height, $durationMs)"
}
