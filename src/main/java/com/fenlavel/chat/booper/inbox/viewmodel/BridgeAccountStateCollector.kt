/*
 * Turns each emitted list of bridge account states into a de-duplicated list of chat network items
 * sorted by network, and emits it downstream. Before any filtering it sets the view model's
 * alertFlow from the full list. It drops states that are logged out, unconfigured or have no
 * state, skips local providers, and logs and leaves out states whose bridge type name is not
 * recognized.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.bridge.BridgeType
import com.fenlavel.compose.search.view.ChatNetworkItem
import com.fenlavel.database.persistent.bridges.BridgeAccountState
import com.fenlavel.database.persistent.bridges.RemoteStateEvent
import kotlinx.coroutines.flow.FlowCollector

class BridgeAccountStateCollector<T>(
    private val downstream: FlowCollector<List<ChatNetworkItem>>,
    private val model: InboxViewModel
) : FlowCollector<List<BridgeAccountState>> {

    override suspend fun emit(value: List<BridgeAccountState>) {
        val logger = qs.a_2.a
        logger.m(TAG)
        logger.a("Got update with ${value.size} states")

        // Tracks whether the local SMS bridge is among the states
        model.alertFlow.value = value.any { it.bridgeID == "androidsms" }

        val result = mutableListOf<ChatNetworkItem>()
        // The null in the exclusion list also drops states whose state, or whose inner state, is
        // null, since the safe call gives null in both cases.
        val filteredConfigurations = value.filter { it.state?.state !in listOf(RemoteStateEvent.LOGGED_OUT, RemoteStateEvent.UNCONFIGURED, null) }

        for (bridgeState in filteredConfigurations) {
            if (bridgeState.isLocalProvider()) {
                continue
            }

            val bridgeType = BridgeType.fromTypeName(bridgeState.bridge.typeName)
            if (bridgeType != null) {
                result.add(
                    ChatNetworkItem(
                        networkUniqueName = bridgeState.bridgeID,
                        bridgeAccountID = bridgeState.accountID,
                        network = BridgeType.getConnector(bridgeType),
                        title = bridgeState.displayName
                    )
                )
            } else {
                val skipLogger = qs.a_2.a
                skipLogger.m(TAG)
                skipLogger.k("Skipping unknown bridge state: ${bridgeState.bridgeID}")
            }
        }

        // Duplicates are removed by equality before sorting, and the sort is stable, so items with
        // equal keys keep their input order.
        val sortedResult = result.distinct().sortedWith(SearchItemComparator<Any?>())
        downstream.emit(sortedResult)
    }

    companion object {
        private const val TAG = "InboxBridgeStates"
    }
}
