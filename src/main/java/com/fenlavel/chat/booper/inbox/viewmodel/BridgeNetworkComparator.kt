/*
 * Orders local bridge items by the natural order of their info network value; items with equal
 * networks compare as equal.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.chat.booper.inbox.viewmodel.HubViewModel.InboxItem

private class BridgeNetworkComparator : Comparator<InboxItem.LocalBridgeItem> {
    override fun compare(
        o1: InboxItem.LocalBridgeItem,
        o2: InboxItem.LocalBridgeItem,
    ): Int = compareValues(o1.info.network, o2.info.network)
}
