/*
 * Adapts one upstream flow into a Flow<Any?> by wrapping the caller's collector in a mapping
 * collector picked by variant.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ObserveMessageUpdatesMap3Collector
import com.fenlavel.datastore.BooperDataStoreMaxCacheCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [upstream] through the mapping collector selected by [variant].
 */
class MultiSourceFlow(val upstream: Flow<*>, val variant: Int) : Flow<Any?> {
    /**
     * Any variant above 2 treats upstream as a DataStore Preferences flow and the collector as one
     * that takes Int values.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) = when (variant) {
        // Upstream must emit arrays of InventedContactFlowIntermediate, which are flattened into
        // lists of contacts.
        0 -> upstream.collect(ContactsFlatteningCollector(collector))
        // Variant 1 has no collector and throws IllegalArgumentException as soon as it is
        // collected.
        1 -> throw IllegalArgumentException("MultiSourceFlow: variant 1 is built by nothing (MultiSourceFlowUnbuilt.kt)")
        2 -> upstream.collect(ObserveMessageUpdatesMap3Collector(collector))
        else -> @Suppress("UNCHECKED_CAST") (upstream as Flow<androidx.datastore.preferences.core.Preferences>).collect(BooperDataStoreMaxCacheCollector(collector as FlowCollector<Int>))
    }
}
