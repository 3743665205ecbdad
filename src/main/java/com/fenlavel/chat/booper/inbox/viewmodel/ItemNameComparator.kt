/*
 * Orders space list items ascending by their chat network's display name, and compareValues ranks
 * a null name before any other.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

/** Compare by sort name */
internal class ItemNameComparator : Comparator<InboxViewModel.SpaceListItem.SpaceItem> {
    override fun compare(o1: InboxViewModel.SpaceListItem.SpaceItem, o2: InboxViewModel.SpaceListItem.SpaceItem) =
        compareValues(o1.chatNetworkItem.network.getDisplayName(), o2.chatNetworkItem.network.getDisplayName())
}
