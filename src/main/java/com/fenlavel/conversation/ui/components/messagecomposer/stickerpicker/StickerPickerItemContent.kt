/*
 * Renders one lazy grid cell by looking up the sticker at the cell's index and drawing it as an
 * InlineStickerItem. The click and long-click handlers and the ViewModel store owner are forwarded
 * to the item.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelStoreOwner
import com.fenlavel.media.sticker.StickerPickerItem

class StickerPickerItemContent(
    private val stickers: List<StickerPickerItem>,
    private val onStickerClick: (StickerPickerItem) -> Unit,
    private val onStickerLongClick: (StickerPickerItem) -> Unit,
    private val viewModelStoreOwner: ViewModelStoreOwner,
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index comes from the grid and must be within the bounds of stickers, or the lookup
        // throws IndexOutOfBoundsException.
        val sticker = stickers[index]
        // Both lambdas capture this sticker, so the callbacks receive the item shown in this cell.
        InlineStickerItem(
            item = sticker,
            onClick = { onStickerClick(sticker) },
            onLongClick = { onStickerLongClick(sticker) },
            viewModelStoreOwner = viewModelStoreOwner,
        )
    }
}
