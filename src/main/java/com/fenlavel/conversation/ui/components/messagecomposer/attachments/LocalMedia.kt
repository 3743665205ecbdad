/*
 * Describes one local media item: its content Uri, whether it is an image or a video, an optional
 * name, MIME type, dimensions and size.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import android.net.Uri

data class LocalMedia(
    val name: String?,
    val contentUrl: Uri,
    val mediaType: MediaType2,
    val mimeType: String?,
    val width: Long?,
    val height: Long?,
    val size: Long?,
    val dateModified: Long,
    val orientation: Int,
)
