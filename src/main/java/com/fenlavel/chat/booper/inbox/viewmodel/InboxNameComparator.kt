/*
 * Orders bridge space items by the natural order of their info sortName; items with equal sortName
 * compare as equal.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.chat.booper.inbox.viewmodel.HubViewModel.InboxItem

private class InboxNameComparator : Comparator<InboxItem.BridgeSpaceItem> {
    override fun compare(
        o1: InboxItem.BridgeSpaceItem,
        o2: InboxItem.BridgeSpaceItem,
    ): Int = compareValues(o1.info.sortName, o2.info.sortName)
}
