/*
 * For each incoming pair, compares the previous map with the latest one and emits, for each key of
 * the latest map, either that network or null.
 */
package com.fenlavel.chat.booper.cnd.viewmodel

import com.fenlavel.database.persistent.bridges.BridgeState
import kotlinx.coroutines.flow.FlowCollector

class CNDViewModelSpecialInlinedMap2Collector(private val thisUnsafeFlow: FlowCollector<List<String?>>):
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val (previous, latest) =
            (value as Pair<Map<String, BridgeState>?, Map<String, BridgeState>?>)
        // Keeps the networks whose bridge was not active before and is active now; others become null
        val newlyActive = if (previous != null && latest != null) {
            // There is one entry per key of latest: latest {a active, b inactive} with previous {a
            // inactive} gives [a, null], and networks only in previous are left out.
            latest.keys.map { network ->
                val previousActive = previous[network]?.isActive
                val latestActive = latest[network]?.isActive
                // A network missing from previous, or with no state, counts as previously
                // inactive.
                if ((previousActive == false || previousActive == null) && latestActive == true) {
                    network
                } else {
                    null
                }
            }.toList()
        } else {
            // If either map is null, nothing is compared.
            emptyList()
        }
        thisUnsafeFlow.emit(newlyActive)
    }
}
