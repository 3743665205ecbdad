/*
 * Lets a collector of space list entries consume a pair-valued flow; each value must be a Pair, or
 * the unchecked cast throws.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import collections.BridgeEntries
import kotlinx.coroutines.flow.FlowCollector

// Forwards only the first element of each incoming pair.
class InboxViewModelSpecialMap3Collector<T>(
    val collector: FlowCollector<BridgeEntries<InboxViewModel.SpaceListItem>>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val (nextSpaceList) = value as Pair<BridgeEntries<InboxViewModel.SpaceListItem>, *>
        return collector.emit((nextSpaceList))
    }
}
