/*
 * Renders one pinned item for the grid. From the item, its grid index and the current selection it
 * derives the spacing, the pinned-item mode, the horizontal alignment and whether image info
 * exists. It then passes these to PinnedItem with the selected flag, the callbacks and the colors.
 */
package com.fenlavel.compose.pinneditems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import collections.GroupMap
import collections.ImmutableList2
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.compose.InboxImageStateHolder
import com.fenlavel.compose.InboxRow
import inbox.InboxItemInfo
import app.inbox.InboxPreview

class PinnedItemContent(
    val item: InboxPreview,
    val selectedIds: ImmutableList2<Int>?,
    val spacing: Float,
    val imageState: InboxRow,
    val index: Int,
    val imageMap: GroupMap<String, InboxItemInfo>,
    val onClick: (InboxPreview) -> Unit,
    val onImageStateLookup: (String) -> InboxImageStateHolder,
    val colors: PinnedItemsSyncCollection,
    val inboxMode: InboxMode,
    val columns: Int,
) : (Boolean, Composer, Int) -> Unit {
    override fun invoke(selected: Boolean, composer: Composer, changed: Int) {
        var flags = changed
        // Bits 1–2 of changed are zero when the caller did not report whether selected changed, so
        // it is compared here and recorded as 4 (changed) or 2 (same).
        if ((flags and 6) == 0) {
            flags = flags or if (composer.changed(selected)) 4 else 2
        }
        // (flags and 0x13) != 18 is false only when bits 1 and 4 are set and bit 0 is clear.
        if (composer.s(flags and 1, (flags and 0x13) != 18)) {
            // Spacing applies only to items whose id is in selectedIds; a null list means no item
            // gets it.
            val itemSpacing = if (selectedIds != null && selectedIds.contains(item.id)) spacing else 0.0f
            val mode = toPinnedItemMode(inboxMode, item)
            // columns must be positive, since % by zero throws; with columns 4, index 6 gives
            // column 2 (centered) and index 7 gives column 3 (End).
            val column = index % columns
            // First column aligns to the start, last column to the end, the rest centered.
            val alignment = if (column == 0) Alignment.Start
            else if (column == columns - 1) Alignment.End else Alignment.CenterHorizontally
            val hasInfo = imageMap[item.key] != null
            // The flags argument moves bits 1–3 of flags, which hold the change state of selected,
            // up to bits 22–24 and adds 0x180.
            PinnedItem(
                item,
                itemSpacing,
                false,
                mode,
                imageState,
                alignment,
                hasInfo,
                selected,
                onClick,
                onImageStateLookup,
                colors,
                false,
                false,
                composer,
                ((flags shl 21) and 0x1c00000) or 0x180,
                0,
                6144,
            )
        } else {
            composer.H()
        }
    }
}
