/*
 * Orders cloud bridge items by the value networkName() returns for each item's bridge, in natural
 * order; equal names compare as equal.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.chat.booper.inbox.viewmodel.HubViewModel.InboxItem

private class ChatIdComparator : Comparator<InboxItem.CloudBridgeItem> {
    override fun compare(o1: InboxItem.CloudBridgeItem, o2: InboxItem.CloudBridgeItem) =
        compareValues(
            o1.info.bridge
                .networkName(),
            o2.info.bridge
                .networkName(),
        )
}
