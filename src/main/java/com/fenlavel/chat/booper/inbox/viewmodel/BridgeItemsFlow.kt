/*
 * A flow of chat network items over the upstream mapped flow: each collection subscribes upstream
 * with a new BridgeAccountStateCollector, which maps every state list and writes alertFlow on the
 * view model.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.bridge.MappedFlow
import com.fenlavel.compose.search.view.ChatNetworkItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BridgeItemsFlow(
    private val upstream: MappedFlow,
    private val model: InboxViewModel
) : Flow<List<ChatNetworkItem>> {

    override suspend fun collect(collector: FlowCollector<List<ChatNetworkItem>>) {
        upstream.collect(
            BridgeAccountStateCollector<Any?>(
                downstream = collector,
                model = model
            )
        )
    }

}
