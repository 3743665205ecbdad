/*
 * Turns a flow of CNDViewModel.State values into a flow of their remote bridge-state maps, one map
 * per state.
 */
package com.fenlavel.chat.booper.cnd.viewmodel

import com.fenlavel.database.persistent.bridges.BridgeState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CNDViewModelSpecialInlinedMap1(private val thisUnsafeTransformInlined: Flow<CNDViewModel.State>):
    Flow<Map<String, BridgeState>> {
    override suspend fun collect(collector: FlowCollector<Map<String, BridgeState>>) {
        // Each collect starts a new collection of the source, and the caller's collector is
        // wrapped so it sees only maps.
        thisUnsafeTransformInlined.collect(CNDViewModelSpecialInlinedMap1Collector(collector))
    }
}
