package com.fenlavel.inbox4.usecase

import collections.BridgeEntries
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits all bridge accounts as a Set<Pair<bridgeId, accountId>> for:
 * - Checking if a specific network is logged in
 */
class PairSetMapCollector(
    val downstream: FlowCollector<Set<Pair<String, String>>>,
) : FlowCollector<BridgeEntries> {

    /**
     * toSet drops duplicate bridge/account pairs, and an empty input emits an empty set, so every
     * network reads as logged out.
     */
    override suspend fun emit(value: BridgeEntries) {
        downstream.emit(
            value.map { Pair(it.bridgeID, it.accountID) }.toSet()
        )
    }
}
