/*
 * Immutable description of one image pack offered for import, identified by importablePackId and
 * carrying an optional name, network, source room and preview, plus its usages, which default to
 * an empty list.
 */
package com.fenlavel.stickers

import com.fenlavel.media.sticker.ImagePackUsage
import com.fenlavel.media.sticker.StickerPickerItem

data class ImagePackImportPack(
    val importablePackId: String,
    val displayName: String?,
    val network: String?,
    val sourceRoomId: String?,
    val isCombined: Boolean,
    val preview: StickerPickerItem?,
    val usages: List<ImagePackUsage> = emptyList(),
) {
    /** The same pack with [preview] as its preview image. */
    fun withPreview(preview: StickerPickerItem?): ImagePackImportPack = copy(preview = preview)
}
