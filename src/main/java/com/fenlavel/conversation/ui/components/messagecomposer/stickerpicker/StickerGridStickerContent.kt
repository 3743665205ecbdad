/*
 * Builds a lazy-grid item renderer for one pack: each index picks a sticker from items, which goes
 * to InlineStickerItem along with the shared pack. Taps call onItemClick only when pack.management
 * is non-null and allows configuring items, and selection passes the pack and sticker to
 * onPackItemClick.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelStoreOwner
import com.fenlavel.media.sticker.StickerPackSection
import com.fenlavel.media.sticker.StickerPickerItem
import kotlinx.collections.immutable.ImmutableList

fun stickerGridStickerContent(
    items: ImmutableList<StickerPickerItem>,
    pack: StickerPackSection,
    onItemClick: (StickerPickerItem) -> Unit,
    onPackItemClick: (StickerPackSection, StickerPickerItem) -> Unit,
    selectable: Boolean,
    lifecycleState: ViewModelStoreOwner,
    itemSize: Float,
): @Composable LazyGridItemScope.(Int) -> Unit =
    { index ->
        val item = items[index] as StickerPickerItem

        InlineStickerItem(
            item = item,
            onTap = {
                if (pack.management?.canConfigureItems == true) {
                    // Every cell shares the same pack, so this check gives one answer for the
                    // whole grid.
                    onItemClick(item)
                }
            },
            onSelect = { onPackItemClick(pack, item) },
            selectable = selectable,
            lifecycleState = lifecycleState,
            itemSize = itemSize,
        )
    }
