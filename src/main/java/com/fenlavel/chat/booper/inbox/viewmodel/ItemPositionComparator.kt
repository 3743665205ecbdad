package com.fenlavel.chat.booper.inbox.viewmodel

/** Sort by position */
internal class ItemPositionComparator : Comparator<InboxViewModel.SpaceListItem.BridgeSpaceItem> {
    /**
     * A bridge space as the bridge spaces repository builds it carries no position: the spaces
     * keep the order they come in (the sort is stable).
     */
    override fun compare(o1: InboxViewModel.SpaceListItem.BridgeSpaceItem, o2: InboxViewModel.SpaceListItem.BridgeSpaceItem) = 0
}
