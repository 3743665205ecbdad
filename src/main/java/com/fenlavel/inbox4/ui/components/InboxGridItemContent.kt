/*
 * Renders one cell of the inbox's lazy grid. It looks up the preview at the given index and keeps
 * a per-index CoordinatesRecorder tied to the shared itemHeights map. It then hands GridItem a
 * content lambda together with the drag-drop state. GridItem supplies the dragging flag, which the
 * lambda forwards into a freshly built InboxItemCell along with the stored settings and callbacks.
 */
package com.fenlavel.inbox4.ui.components

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.a
import com.fenlavel.compose.InboxUISettings
import com.fenlavel.compose.pinneditems.PinnedItemSize
import com.fenlavel.inbox4.viewmodel.ChatSelectionState
import com.fenlavel.inbox4.viewmodel.MergeChatSuggestionsViewModel
import com.fenlavel.ui.drag.GridDragDropState
import com.fenlavel.ui.drag.GridItem
import kp.GroupMap
import app.inbox.InboxPreview

class InboxGridItemContent(
    val items: List<*>,
    val dragDropState: GridDragDropState,
    val itemHeights: SnapshotStateMap<Int?>,
    val inboxViewModel: ChatSelectionState,
    val compact: Boolean,
    val settings: InboxUISettings,
    val coroutineScope: GroupMap,
    val navigation: MergeChatSuggestionsViewModel,
    val onGeometryChanged: Function1<*, *>,
    val pinnedItems: PinnedItemSize,
    val gridSpan: Int,
) {
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int,
    ) {
        // Each entry is expected to be an InboxPreview; any other element throws
        // ClassCastException here.
        val convItem: InboxPreview = items[index] as InboxPreview
        // Keyed on index, so a cell reused for another position gets a recorder for that
        // position's entry in itemHeights.
        val coordinatesRecorder = remember(index) { CoordinatesRecorder(itemHeights, index) }
        val modifier: Modifier = Modifier.Companion.a(coordinatesRecorder)

        // InboxItemCell is constructed on every call, so the current constructor values reach the
        // cell whenever GridItem recomposes it.
        val cellContent: @Composable (Boolean) -> Unit = { isDragging ->
            InboxItemCell(
                convItem, inboxViewModel, compact, settings, index,
                coroutineScope, navigation, onGeometryChanged, pinnedItems, gridSpan
            )(isDragging)
        }
        GridItem(
            dragDropState = dragDropState,
            index = index,
            modifier = modifier,
            content = cellContent
        )
    }
}
