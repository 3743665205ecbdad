/*
 * Orders bridge list items ascending by the bridgeId of their bridge state entity, using that id's
 * natural order.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

/** Compare by id */
internal class ItemIdComparator : Comparator<InboxViewModel.SpaceListItem.BridgeItem> {
    override fun compare(o1: InboxViewModel.SpaceListItem.BridgeItem, o2: InboxViewModel.SpaceListItem.BridgeItem) =
        compareValues(o1.bridgeStateEntity.bridgeId, o2.bridgeStateEntity.bridgeId)
}
