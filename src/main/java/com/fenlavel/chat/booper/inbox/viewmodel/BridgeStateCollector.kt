/*
 * Turns each list of stored bridge entities into a sorted list of network search items without
 * repeats, and passes that list to the inner collector. It also sets the view model's review
 * prompt flag when an androidsms bridge is present.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.bridge.BridgeType
import com.fenlavel.compose.search.view.SearchResultItem
import com.fenlavel.database.persistent.bridges.BridgeEntity
import com.fenlavel.database.persistent.bridges.RemoteStateEvent
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLog

class BridgeStateCollector(
    private val viewModel: HubViewModel,
    private val innerCollector: FlowCollector<List<SearchResultItem>>,
) : FlowCollector<List<BridgeEntity>> {
    override suspend fun emit(value: List<BridgeEntity>) {
        AppLog.setTag("InboxBridgeStates")
        AppLog.info("Got update with ${value.size} states")
        val androidSmsFound = value.firstOrNull { it.bridgeId == "androidsms" }
        // This is set on every emission, so it turns false again once no androidsms entry remains,
        // whatever that entry's remote state was.
        viewModel.reviewPromptState.value = androidSmsFound != null
        val nonLoggedOutOnes = value.filter {
            // Entries with no remote state, or whose state event is LOGGED_OUT or UNCONFIGURED,
            // are dropped before mapping.
            it.remoteState?.stateEvent !in listOf(null, RemoteStateEvent.LOGGED_OUT, RemoteStateEvent.UNCONFIGURED)
        }
        innerCollector.emit(
            nonLoggedOutOnes.mapNotNull { bridgeEntity ->
                if (bridgeEntity.isHidden()) return@mapNotNull null
                val protocolId = bridgeEntity.bridgeId
                val protocol = BridgeType.fromId(protocolId)
                if (protocol == null) {
                    AppLog.setTag("InboxBridgeStates")
                    AppLog.warn("Skipping unknown bridge state: $protocolId")
                    return@mapNotNull null
                }
                // Several protocols can map to one network; distinct() drops repeated items by
                // equals() before the list is sorted.
                SearchResultItem(BridgeType.networkOf(protocol))
            }.distinct().sortedWith(SearchResultComparator()),
        )
    }
}
