/*
 * Registers the pinned items with a lazy grid. From one snapshot of the item list it builds the
 * per-index slot function, the accessor and the PinnedItemGridItem content, then passes all three
 * with the item count to the grid. Because all three read the same list, the count handed to the
 * grid matches the list they index.
 */
package com.fenlavel.compose.pinneditems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material.q0_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.layout.LayoutCoordinates
import collections.GroupMap
import collections.ImmutableList2
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.compose.InboxImageStateHolder
import com.fenlavel.compose.InboxRow
import com.fenlavel.ui.drag.GridDragDropState
import inbox.InboxItemInfo
import app.inbox.InboxPreview

class PinnedItemsGridContent(
    val items: ImmutableList2<InboxPreview>,
    val dragState: GridDragDropState,
    val positions: SnapshotStateMap<Int, LayoutCoordinates>,
    val keys: ImmutableList2<Int>?,
    val spacing: Float,
    val selectionState: InboxRow,
    val itemKeyLookup: GroupMap<String, InboxItemInfo>,
    val onClick: (InboxPreview) -> Unit,
    val onLongClick: (String) -> InboxImageStateHolder,
    val colors: PinnedItemsSyncCollection,
    val inboxMode: InboxMode,
    val columns: Int,
) : (LazyGridScope) -> Unit {
    override fun invoke(grid: LazyGridScope) {
        val selector = q0_2(16)
        val list: List<InboxPreview> = items
        // The count is read once here, so the grid gets the list's size as of this call.
        val count = list.size
        val slot = PinnedItemSlot(0, selector, list)
        // Kind 0 makes the accessor return null for each index.
        val accessor = PinnedItemsAccessor(list, 0)
        val content = PinnedItemGridItem(
            list, dragState, positions, keys, spacing, selectionState, itemKeyLookup,
            onClick, onLongClick, colors, inboxMode, columns,
        )
        // The content is wrapped in a ComposableLambdaImpl with its own key before being handed
        // over with the slot and the accessor.
        grid.g(count, slot, accessor, ComposableLambdaImpl(-1942245546, content, true))
    }
}
