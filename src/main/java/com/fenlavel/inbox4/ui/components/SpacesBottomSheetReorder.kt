/*
 * Moves a dragged space entry within the sheet list and reports the new space order, split at the
 * overflow header.
 */
package com.fenlavel.inbox4.ui.components

/** Reorder logic for the space list in SpacesBottomSheet. */
internal fun reorderSpaceItems(
    items: List<InboxItem>,
    from: androidx.compose.foundation.lazy.LazyListItemInfo,
    to: androidx.compose.foundation.lazy.LazyListItemInfo,
    onOrderChanged: (List<String>, List<String>) -> Unit,
) {
    val fromItem = items.getOrNull(from.index)
    val toItem = items.getOrNull(to.index)
    // Only sticky items can be dragged, and only onto a sticky item or a placeholder; an
    // out-of-range index gives null and stops here.
    if (fromItem?.isSticky != true) return
    if (toItem?.isSticky != true && toItem !is InboxItem.Placeholder) return
    val newItems =
        items.toMutableList().apply {
            // Removing and then inserting moves the item: [A,B,C] from 0 to 2 gives [B,C,A].
            add(to.index, removeAt(from.index))
        }
    val orderedPrevious = mutableListOf<String>()
    val orderedNext = mutableListOf<String>()
    var hasOverflow = false
    // Space ids before the first OverflowHeader go to the first list and those after it go to the
    // second.
    for (item in newItems) {
        when (item) {
            is InboxItem.OverflowHeader -> { hasOverflow = true; continue }
            is InboxItem.SpaceItem -> {
                val spaceId = item.item.space.stableId
                if (hasOverflow) orderedNext.add(spaceId) else orderedPrevious.add(spaceId)
            }
            else -> {}
        }
    }
    onOrderChanged(orderedPrevious, orderedNext)
}
