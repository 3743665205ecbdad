/*
 * Takes states from the source flow and passes on only each state's remoteBridgeStates map.
 */
package com.fenlavel.chat.booper.cnd.viewmodel

import com.fenlavel.database.persistent.bridges.BridgeState
import kotlinx.coroutines.flow.FlowCollector

class CNDViewModelSpecialInlinedMap1Collector(private val thisUnsafeFlow: FlowCollector<Map<String, BridgeState>>):
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is not a CNDViewModel.State fails the cast with ClassCastException.
        thisUnsafeFlow.emit((value as CNDViewModel.State).remoteBridgeStates)
    }
}
