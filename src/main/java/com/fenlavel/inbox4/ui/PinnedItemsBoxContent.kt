/*
 * Draws one chat preview, taken from a context-menu target, as a selected PinnedItem inside a box
 * placed at menuOffset. The box size comes from the target's itemWidth and the item's size tier
 * from the available width. The content alignment follows the target's horizontal alignment, and
 * the dragging style is applied when the preview's chatId is in pinnedChatIds.
 */
package com.fenlavel.inbox4.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.fenlavel.compose.InboxImageStateHolder
import com.fenlavel.compose.InboxUISettings
import com.fenlavel.compose.pinneditems.PinnedItem
import com.fenlavel.compose.pinneditems.PinnedItemMode
import com.fenlavel.compose.pinneditems.PinnedItemSize
import com.fenlavel.inbox4.viewmodel.ContextMenuTarget
import kotlinx.collections.immutable.ImmutableMap

class PinnedItemsBoxContent(
    private val viewModel: ContextMenuTarget,
    private val density: Density,
    private val menuOffset: MutableState<IntOffset>,
    private val pinnedActions: InboxUISettings,
    private val pinnedChatIds: ImmutableMap<String, *>,
    private val imageStateHolders: (String) -> InboxImageStateHolder?,
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        val alignment = viewModel.alignment
        // The bounds are inclusive: 320dp and 350dp give Tiny, 480dp gives Regular, and 700dp
        // gives Large.
        val pinnedItemSize = when {
            scope.maxWidth <= 350.dp -> PinnedItemSize.Tiny
            scope.maxWidth <= 600.dp -> PinnedItemSize.Regular
            else -> PinnedItemSize.Large
        }
        val preview = viewModel.preview
        // A chatId mapped to a null value counts as not pinned, the same as a missing key.
        val pinned = pinnedChatIds[preview.chatId] != null

        // The lambda form of offset reads menuOffset during placement, so moving it repositions
        // the box without recomposing. itemWidth is converted from pixels to dp with the given
        // density.
        Box(
            modifier = Modifier
                .offset { menuOffset.value }
                .size(with(density) { viewModel.itemWidth.toDp() }),
            contentAlignment = when (alignment) {
                // Only exact Start and End get edge-centred alignment; any other horizontal
                // alignment, CenterHorizontally included, centres the item.
                Alignment.Start -> Alignment.CenterStart
                Alignment.End -> Alignment.CenterEnd
                else -> Alignment.Center
            },
        ) {
            // dragOffset is 0, selected is true, no placeholder is shown and the remove-pin click
            // does nothing, so this copy of the item only displays the preview.
            PinnedItem(
                pinnedChat = preview,
                dragOffset = 0f,
                selected = true,
                mode = PinnedItemMode.Regular,
                settings = pinnedActions,
                alignment = alignment,
                isDragging = pinned,
                showPlaceholder = false,
                onRemovePinClick = {},
                getImagePreviewStateHolder = imageStateHolders,
                inboxScreenWidth = pinnedItemSize,
            )
        }
    }
}
