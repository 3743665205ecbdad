/*
 * Lays out a pack's stickers in a vertical lazy grid whose cell size comes from the width
 * available to the enclosing box. The grid is capped at 420dp tall. Its item content is a
 * StickerGridContent that is remembered, so the same object is reused until one of its inputs
 * changes.
 */
package com.fenlavel.stickers

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import com.fenlavel.media.sticker.StickerPickerItem

@Composable
internal fun BoxWithConstraintsScope.StickerGridBoxContent(
  pack: ImagePackPreviewPack,
  owner: ViewModelStoreOwner,
  onStickerClick: ((StickerPickerItem) -> Unit)?,
  disabled: Boolean,
) {
  val columns = 3
  // At most 96dp per cell, smaller when three cells do not fit the width.
  val itemMinWidth = minOf(96f, maxWidth.value / columns)
  // Adaptive fits as many columns as the minimum allows. At 240dp wide the minimum is 80dp, which
  // gives three columns; at 400dp it is 96dp, which gives four.
  LazyVerticalGrid(
    columns = GridCells.Adaptive(itemMinWidth.dp),
    modifier = Modifier.heightIn(max = 420.dp),
    contentPadding = PaddingValues(bottom = 8.dp),
    content = remember(pack, owner, itemMinWidth, onStickerClick, disabled) {
      StickerGridContent(
        pack = pack,
        owner = owner,
        itemMinWidth = itemMinWidth,
        onStickerClick = onStickerClick,
        disabled = disabled,
      )
    },
  )
}
