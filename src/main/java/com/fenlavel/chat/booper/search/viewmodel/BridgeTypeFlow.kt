/*
 * Wraps a search view state flow so that collecting it yields each state's implicitly selected
 * network through BridgeTypeCollector.
 */
package com.fenlavel.chat.booper.search.viewmodel

import com.fenlavel.bridge.BridgeType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BridgeTypeFlow(private val source: Flow<SearchViewState>) : Flow<BridgeType?> {
    override suspend fun collect(collector: FlowCollector<BridgeType?>) {
        source.collect(BridgeTypeCollector(collector))
    }
}
