/*
 * Turns a flow of previous/latest bridge-state map pairs into a flow of per-network lists marking
 * bridges that have just become active.
 */
package com.fenlavel.chat.booper.cnd.viewmodel

import com.fenlavel.database.persistent.bridges.BridgeState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CNDViewModelSpecialInlinedMap2(private val thisUnsafeTransformInlined: Flow<Pair<Map<String, BridgeState>?, Map<String, BridgeState>?>>):
    Flow<List<String?>> {
    override suspend fun collect(collector: FlowCollector<List<String?>>) {
        thisUnsafeTransformInlined.collect(CNDViewModelSpecialInlinedMap2Collector(collector))
    }
}
