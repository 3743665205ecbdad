/*
 * Ranks each inbox item by the index of a key, built from the item's info, within the order list,
 * then compares the two ranks. Each item kind builds its key in a different format, so an entry in
 * order matches only if it uses the same format as that kind.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.chat.booper.inbox.viewmodel.HubViewModel.InboxItem

// Orders items by their position in the saved order; items not found there go last.
private class ItemOrderComparator(
    val order: List<String>,
) : Comparator<InboxItem> {
    override fun compare(
        o1: InboxItem,
        o2: InboxItem,
    ): Int {
        // Cloud items match only the part of each entry before the first underscore. For entries
        // ["x_7", "y"], a network name "y" gets index 1. split always returns at least one piece,
        // so mapNotNull drops nothing and the indices stay aligned with order.
        val scoreFirst =
            when (o1) {
                is InboxItem.CloudBridgeItem ->
                    order
                        .mapNotNull { it.split("_").firstOrNull() }
                        .indexOf(o1.info.bridge.networkName())
                is InboxItem.BridgeSpaceItem -> {
                    // With networkId n, bridgeId 3 and id 9 the key is "n_3.9"; without a bridgeId
                    // it is "n.9".
                    val networkId =
                        if (o1.info.bridgeId !=
                            null
                        ) {
                            "${o1.info.networkId}_${o1.info.bridgeId}"
                        } else {
                            o1.info.networkId
                        }
                    val id = "$networkId.${o1.info.id}"
                    order.indexOf(id)
                }
                is InboxItem.LocalBridgeItem -> {
                    val id = "${o1.info.network}_${o1.info.bridgeId}"
                    order.indexOf(id)
                }
            }.takeIf { it != -1 } ?: Int.MAX_VALUE

        val scoreSecond =
            when (o2) {
                is InboxItem.CloudBridgeItem ->
                    order
                        .mapNotNull { it.split("_").firstOrNull() }
                        .indexOf(o2.info.bridge.networkName())
                is InboxItem.BridgeSpaceItem -> {
                    val networkId =
                        if (o2.info.bridgeId !=
                            null
                        ) {
                            "${o2.info.networkId}_${o2.info.bridgeId}"
                        } else {
                            o2.info.networkId
                        }
                    val id = "$networkId.${o2.info.id}"
                    order.indexOf(id)
                }

                is InboxItem.LocalBridgeItem -> {
                    val id = "${o2.info.network}_${o2.info.bridgeId}"
                    order.indexOf(id)
                }
            }.takeIf { it != -1 } ?: Int.MAX_VALUE

        return compareValues(scoreFirst, scoreSecond)
    }
}
