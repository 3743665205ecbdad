/*
 * Adapts a callback that requires a usage to one with a nullable usage, filling null with
 * ImagePackUsage.Sticker; it matches CustomEmoteUriHandler except for that default, so a null
 * usage here means a sticker rather than a custom emote.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import android.net.Uri
import com.fenlavel.media.sticker.ImagePackUsage

/** Bridges sticker URI handler with optional [ImagePackUsage] for callback signatures that allow null. */
internal class OptionalStickerUriHandler(
    private val delegate: (Uri, String, String?, String?, ImagePackUsage) -> Unit,
) : (Uri, String, String?, String?, ImagePackUsage?) -> Unit {
    override fun invoke(
        uri: Uri,
        stickerRoomId: String,
        packName: String?,
        usageLabel: String?,
        usage: ImagePackUsage?,
    ) {
        delegate(
            uri,
            stickerRoomId,
            packName,
            usageLabel,
            usage ?: ImagePackUsage.Sticker,
        )
    }
}
