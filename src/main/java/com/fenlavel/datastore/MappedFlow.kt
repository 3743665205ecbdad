/*
 * Wraps an upstream flow so that each collection passes through a mapping collector chosen by
 * variant: 0 uses ColorizeIconsCollector, and any other value uses the imported MessageRepository
 * collector.
 */
package com.fenlavel.datastore

import com.fenlavel.messages.`MessageRepository$getPollResponsesStreamFor$$inlined$map$1$2`
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class MappedFlow(
    private val upstream: Flow<Any?>,
    private val variant: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // variant selects which mapping collector wraps the downstream collector
        when (variant) {
            // The casts are unchecked, so for variant 0 the downstream collector must accept
            // Booleans.
            0 -> upstream.collect(
                ColorizeIconsCollector(collector as FlowCollector<Boolean?>) as FlowCollector<Any?>
            )
            else -> upstream.collect(
                `MessageRepository$getPollResponsesStreamFor$$inlined$map$1$2`(collector) as FlowCollector<Any?>
            )
        }
    }
}
