/*
 * Turns the five-argument sticker callback into a four-argument one for callers that have no usage
 * to supply.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import android.net.Uri
import com.fenlavel.media.sticker.ImagePackUsage

/** Bridges sticker URI handler to share the same callback with [ImagePackUsage.Sticker]. */
internal class StickerUriHandler(
    private val delegate: (Uri, String, String?, String?, ImagePackUsage) -> Unit,
) : (Uri, String, String?, String?) -> Unit {
    override fun invoke(
        uri: Uri,
        stickerRoomId: String,
        packName: String?,
        usageLabel: String?,
    ) {
        // Usage is always ImagePackUsage.Sticker here, unlike OptionalStickerUriHandler, which
        // uses it only when no usage is given.
        delegate(uri, stickerRoomId, packName, usageLabel, ImagePackUsage.Sticker)
    }
}
