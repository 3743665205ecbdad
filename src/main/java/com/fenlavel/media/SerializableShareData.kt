package com.fenlavel.media

import android.net.Uri
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ContentAttachmentData
import kotlinx.serialization.Serializable

/**
 * What is shared into a chat: text and the URIs of the media, with the media's type and file name.
 * A message forwarded inside the app travels in this form in the inbox destination.
 */
@Serializable
data class SerializableShareData(
    val text: String?,
    val media: List<String>,
    val mimeType: String,
    val fileName: String?,
    val type: ContentAttachmentData.Type?,
) {
    val uris: List<Uri> get() = media.map(Uri::parse)

    fun isSticker(): Boolean = type == ContentAttachmentData.Type.STICKER
}
