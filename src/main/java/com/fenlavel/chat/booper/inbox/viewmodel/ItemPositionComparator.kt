package com.fenlavel.chat.booper.inbox.viewmodel

/** Sort by position */
class ItemPositionComparator : Comparator<InboxViewModel.SpaceListItem.BridgeSpaceItem> {
    /**
     * compareValues sorts a null position before any non-null position.
     */
    override fun compare(o1: InboxViewModel.SpaceListItem.BridgeSpaceItem, o2: InboxViewModel.SpaceListItem.BridgeSpaceItem) =
        compareValues(o1.entry.position, o2.entry.position)
}
