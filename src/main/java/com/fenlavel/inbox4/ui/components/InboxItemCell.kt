/*
 * Renders one pinned chat in a grid as a PinnedItem, deriving its mode and alignment from the
 * shared selection state and its grid position on each composition. If imageStates has an entry
 * for the chat's id, isResolvingMediaError is set. Unpin clicks go to the view model through
 * PreviewSelectionHandler.
 */
package com.fenlavel.inbox4.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.inbox.InboxPreview
import app.inbox.TypingUsers
import collections.GroupMap
import com.fenlavel.compose.InboxImageStateHolder
import com.fenlavel.compose.InboxUISettings
import com.fenlavel.compose.pinneditems.PinnedItem
import com.fenlavel.compose.pinneditems.PinnedItemMode
import com.fenlavel.compose.pinneditems.PinnedItemSize
import com.fenlavel.inbox4.viewmodel.ChatSelectionState
import com.fenlavel.inbox4.viewmodel.MergeChatSuggestionsViewModel

// Pinned item cell at a given position of the grid.
class InboxItemCell(
    private val item: InboxPreview,
    private val selectionState: ChatSelectionState,
    private val isSelectable: Boolean,
    private val settings: InboxUISettings,
    private val index: Int,
    private val imageStates: GroupMap<String, TypingUsers>,
    private val viewModel: MergeChatSuggestionsViewModel,
    private val imageHolderProvider: (String) -> InboxImageStateHolder,
    private val pinnedState: PinnedItemSize,
    private val columnCount: Int,
) : @Composable (Boolean) -> Unit {
    @Composable
    override fun invoke(itemIsAnimated: Boolean) {
        // Selection mode takes priority over isSelectable. While selection is on, each cell shows
        // whether its id is selected. Otherwise selectable cells offer unpinning and the rest
        // render plain.
        val mode = if (selectionState.enabled) {
            PinnedItemMode.Selection2(selectionState.selectedIds.contains(item.id))
        } else if (isSelectable) {
            PinnedItemMode.RemovePin
        } else {
            PinnedItemMode.Regular
        }
        // The column is index modulo columnCount, so columnCount must be positive or this throws.
        // For example, with 3 columns index 4 is column 1 and is centred, while columns 0 and 2
        // align to the start and end edges.
        val alignment = when (index % columnCount) {
            0 -> Alignment.Start
            columnCount - 1 -> Alignment.End
            else -> Alignment.CenterHorizontally
        }
        val isBridgeFailed = imageStates[item.chatId] != null
        PinnedItem(
            item = item,
            animationProgress = 0f,
            summarySheetOpen = false,
            mode = mode,
            horizontalAlignment = alignment,
            settings = settings,
            isResolvingMediaError = isBridgeFailed,
            lighterBorder = itemIsAnimated,
            onRemovePinClicked = PreviewSelectionHandler(viewModel),
            imageStateHolderProvider = imageHolderProvider,
            pinnedState = pinnedState,
        )
    }
}
