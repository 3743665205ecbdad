package com.fenlavel.stickers

import androidx.annotation.StringRes
import com.fenlavel.media.sticker.StickerPickerItem

/**
 * A pack as the preview sheet shows it: its title, the room it comes from when that is known, a
 * note (a string resource) telling why it is shown as it is, and its images.
 */
data class ImagePackPreview(
    val title: String?,
    val sourceRoomName: String? = null,
    @StringRes val note: Int? = null,
    val items: List<StickerPickerItem>,
)
