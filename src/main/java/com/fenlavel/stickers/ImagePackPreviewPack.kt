/*
 * Carries a pack preview's optional title and room name, its sticker items and optional
 * string-resource helper text.
 */
package com.fenlavel.stickers

import androidx.annotation.StringRes
import com.fenlavel.media.sticker.StickerPickerItem
import kotlinx.collections.immutable.ImmutableList

data class ImagePackPreviewPack(
  val title: String?,
  val sourceRoomName: String? = null,
  val items: ImmutableList<StickerPickerItem>,
  @param:StringRes val helperText: Int? = null,
)
