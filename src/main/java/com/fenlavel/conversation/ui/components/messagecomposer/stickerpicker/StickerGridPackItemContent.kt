/*
 * Builds a lazy-grid item renderer that treats each index as a position in packItems, unpacks the
 * pack and sticker stored there and passes them to InlineStickerItem. A tap reaches onItemClick
 * only when that pack's management allows configuring items, while selection hands both pack and
 * sticker to onPackItemClick.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelStoreOwner
import com.fenlavel.media.sticker.StickerPackSection
import com.fenlavel.media.sticker.StickerPickerItem

fun stickerGridPackItemContent(
    packItems: List<Pair<StickerPackSection, StickerPickerItem>>,
    onItemClick: (StickerPickerItem) -> Unit,
    onPackItemClick: (StickerPackSection, StickerPickerItem) -> Unit,
    selectable: Boolean,
    lifecycleState: ViewModelStoreOwner,
    itemSize: Float,
): @Composable LazyGridItemScope.(Int) -> Unit =
    { index ->
        val (pack, item) = packItems[index]

        InlineStickerItem(
            item = item,
            onTap = {
                if (pack.management?.canConfigureItems == true) {
                    // A null management counts as not configurable, so the tap is dropped.
                    onItemClick(item)
                }
            },
            onSelect = { onPackItemClick(pack, item) },
            selectable = selectable,
            lifecycleState = lifecycleState,
            itemSize = itemSize,
        )
    }
