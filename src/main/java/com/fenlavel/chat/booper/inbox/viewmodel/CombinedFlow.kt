/*
 * Emits either the combined latest values of several flows, when mode is 0, or the items of one
 * source flow relayed through RawPinnedOrderCollector, for any other mode.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.datastore.RawPinnedOrderCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

class CombinedFlow(
    private val source: Any,
    private val mode: Int,
) : Flow<Any?>{
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            0 -> {
                val flows = source as Array<Flow<Any?>>
                // Each combined set of values is handed to the collector as an array of
                // ConversationState.
                collector.combineInternal(flows, InventedContactArrayFactory(flows)) { values ->
                    emit(values as Array<ConversationState>)
                }
            }

            else -> (source as Flow<*>).collect(RawPinnedOrderCollector(collector))
        }
    }
}
