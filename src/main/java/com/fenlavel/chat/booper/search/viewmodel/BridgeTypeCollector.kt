/*
 * Passes each search view state's implicitly selected network, null included, on to the downstream
 * collector.
 */
package com.fenlavel.chat.booper.search.viewmodel

import com.fenlavel.bridge.BridgeType
import kotlinx.coroutines.flow.FlowCollector

internal class BridgeTypeCollector(private val collector: FlowCollector<BridgeType?>) :
    FlowCollector<SearchViewState> {
    override suspend fun emit(value: SearchViewState) {
        collector.emit(value.implicitlySelectedNetwork)
    }
}
