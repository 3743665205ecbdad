/*
 * Adapts a five-argument callback that requires a usage to one whose usage may be null: a null
 * usage becomes ImagePackUsage.CustomEmote, and any other value passes through unchanged.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import android.net.Uri
import com.fenlavel.media.sticker.ImagePackUsage

/** Forwards to the shared sticker URI handler, defaulting the usage to [ImagePackUsage.CustomEmote]. */
internal class CustomEmoteUriHandler(
    private val delegate: (Uri, String, String?, String?, ImagePackUsage) -> Unit,
) : (Uri, String, String?, String?, ImagePackUsage?) -> Unit {
    override fun invoke(
        uri: Uri,
        stickerRoomId: String,
        packName: String?,
        usageLabel: String?,
        usage: ImagePackUsage?,
    ) {
        delegate(uri, stickerRoomId, packName, usageLabel, usage ?: ImagePackUsage.CustomEmote)
    }
}
