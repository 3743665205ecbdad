package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import android.net.Uri
import com.fenlavel.media.sticker.ImagePackRef
import com.fenlavel.media.sticker.StickerPickerItem

fun StickerPickerItem.toAttachmentData(): ContentAttachmentData {
    val mxcUri = Uri.parse(this.mxcUrl)
    val size = this.size
    // Missing dimensions default to 512 by 512, and a missing MIME type defaults to PNG.
    val height = this.height?.toLong() ?: 512L
    val width = this.width?.toLong() ?: 512L
    val mimeType = this.mimeType ?: "image/png"
    // Prefers the first shortcode marked valid, then any first shortcode; null only when the list
    // is empty.
    val info = this.shortcodes.firstOrNull { it.shortcodeValid } ?: this.shortcodes.firstOrNull()

    // No sticker source when there is neither shortcode info, a body nor a full pack reference
    val fullRef = this.ref as? ImagePackRef.FullImagePackRef
    val hasUsableInfo = info != null || this.body != null || fullRef != null

    // A blank shortcode body falls back to the item's own body.
    val stickerSource = if (hasUsableInfo) {
        StickerAttachmentSource(
            body = info?.body?.takeIf { it.isNotBlank() } ?: this.body,
            shortcode = info?.shortcode ?: fullRef?.shortcode,
            rawInfoJson = info?.rawInfoJson,
            imageUrl = this.mxcUrl,
            packRoomId = fullRef?.packRoomId,
            stateKey = fullRef?.stateKey
        )
    } else {
        null
    }

    // queryUri is the parsed mxc URL rather than a local file, and the orientation is fixed at 0.
    return ContentAttachmentData(
        stickerSource = stickerSource,
        mimeType = mimeType,
        type = ContentAttachmentData.Type.STICKER,
        size = size,
        height = height,
        width = width,
        queryUri = mxcUri,
        exifOrientation = 0,
    )
}
