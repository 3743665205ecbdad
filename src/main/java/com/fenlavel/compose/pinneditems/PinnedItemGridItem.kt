/*
 * Supplies the per-index content of the pinned-items grid. It takes the item at the index and
 * keeps an ItemPositionTracker remembered for that index, so layout writes the item's coordinates
 * into positions. It then wraps a PinnedItemContent built from the same settings in a composable
 * lambda, which DraggableItem renders with the drag state.
 */
package com.fenlavel.compose.pinneditems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.k_2
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import collections.GroupMap
import collections.ImmutableList2
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.compose.InboxImageStateHolder
import com.fenlavel.compose.InboxRow
import com.fenlavel.ui.drag.DraggableItem
import com.fenlavel.ui.drag.GridDragDropState
import inbox.InboxItemInfo
import app.inbox.InboxPreview

class PinnedItemGridItem(
    val items: List<InboxPreview>,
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
) : (LazyGridItemScope, Int, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        // Bits 1–2 hold the scope's change state; when the caller left them zero it is computed
        // here as 4 or 2.
        var flags = if ((changed and 6) == 0) {
            (if (composer.O(scope)) 4 else 2) or changed
        } else {
            changed
        }
        // Bits 4–5 do the same for index, recorded as 32 (changed) or 16 (same).
        if ((changed and 0x30) == 0) {
            flags = flags or if (composer.changed(index)) 32 else 16
        }
        // (flags and 0x93) != 146 is false only when bits 1, 4 and 7 are set and bit 0 is clear.
        if (composer.s(flags and 1, (flags and 0x93) != 146)) {
            // index must be below items.size or this throws; the grid's count is taken from the
            // same list.
            val item = items[index]
            composer.P(1067180936)
            val indexFlags = flags and 0x70
            // True when the index is marked changed (32), or when its state is unknown (0, which
            // xor 0x30 turns into 48) and the composer reports a change; 16 means the index is the
            // same.
            val indexChanged = ((indexFlags xor 0x30) > 32 && composer.changed(index)) || (flags and 0x30) == 32
            // Remembered per index: records the item's layout coordinates.
            var tracker = composer.B()
            if (indexChanged || tracker == Composer.Empty) {
                tracker = ItemPositionTracker(positions, index)
                composer.t(tracker)
            }
            // Every layout pass of this item overwrites positions[index], the entry a long-press
            // handler reads for its anchor.
            val modifier = Modifier.onGloballyPositioned(tracker as (LayoutCoordinates) -> Unit)
            val content = k_2.c(
                -823836806,
                PinnedItemContent(
                    item, keys, spacing, selectionState, index, itemKeyLookup,
                    onClick, onLongClick, colors, inboxMode, columns,
                ),
                composer,
            )
            // indexFlags passes the index's change state through in bits 4–5.
            DraggableItem(dragState, index, modifier, content, composer, indexFlags or 0xc00)
            composer.J()
        } else {
            composer.H()
        }
    }
}
