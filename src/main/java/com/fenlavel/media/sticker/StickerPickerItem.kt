/*
 * Holds one sticker picker entry: its image pack reference, media URL, optional body, shortcodes
 * (empty by default) and optional media metadata.
 */
package com.fenlavel.media.sticker

import com.fenlavel.database.persistent.imagepacks.ImagePackImageShortcodeInfo

data class StickerPickerItem(
    val ref: ImagePackRef,
    val mxcUrl: String,
    val body: String?,
    val shortcodes: List<ImagePackImageShortcodeInfo> = listOf(),
    val mimeType: String? = null,
    val size: Long? = null,
    val width: Int? = null,
    val height: Int? = null,
)
