/*
 * Downloads an image URL through mediaRepository as MEDIA, after logging the request.
 */
package com.fenlavel.conversation.ui.components.content.util

import com.fenlavel.database.persistent.messages.AttachmentType

internal suspend fun EventHtmlRenderer.loadImage(url: String?) {
    ic.a_2.a.m("EventHtmlRenderer")
    ic.a_2.a.a("Loading image: $url")

    // Null URLs are logged, then skipped.
    if (url == null) return
    mediaRepository.download(url, AttachmentType.MEDIA)
}
