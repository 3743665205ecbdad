/*
 * One custom emoji from an image pack, offered as a composer suggestion with its media metadata.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.commands

import com.fenlavel.database.persistent.imagepacks.ImagePackImageShortcodeInfo

data class CustomEmojiSuggestion(
    val packId: String,
    val shortcode: String,
    val mxcUrl: String,
    val body: String?,
    val shortcodes: List<ImagePackImageShortcodeInfo>,
    val mimeType: String?,
    val size: Long?,
    val width: Int?,
    val height: Int?,
) {
    /**
     * Keys differ across packs that share a shortcode, e.g. "a:smile" and "b:smile".
     */
    val key = "$packId:$shortcode"
}
