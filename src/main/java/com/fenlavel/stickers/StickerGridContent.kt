package com.fenlavel.stickers

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.lifecycle.ViewModelStoreOwner
import com.fenlavel.media.sticker.StickerPickerItem

/**
 * A class rather than a lambda, so the remembered instance can be passed as grid content.
 */
internal class StickerGridContent(
  private val pack: ImagePackPreviewPack,
  private val owner: ViewModelStoreOwner,
  private val itemMinWidth: Float,
  private val onStickerClick: ((StickerPickerItem) -> Unit)?,
  private val disabled: Boolean,
) : (LazyGridScope) -> Unit {
  override fun invoke(scope: LazyGridScope) {
    // Keyed by mxcUrl, so items keep their state when the list changes. Lazy grids require unique
    // keys, so a repeated mxcUrl gets an occurrence suffix.
    val seen = HashMap<String, Int>()
    val keys = pack.items.map {
      val url = it.mxcUrl.toString()
      val n = seen.getOrDefault(url, 0)
      seen[url] = n + 1
      if (n == 0) it.mxcUrl else "$url#$n"
    }
    scope.itemsIndexed(
      items = pack.items,
      key = { index, _ -> keys[index] },
    ) { _, item ->
      StickerItemContent(
        item = item,
        owner = owner,
        itemMinWidth = itemMinWidth,
        onStickerClick = onStickerClick,
        disabled = disabled,
      )
    }
  }
}
