package com.fenlavel.chat.booper.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow.onEach as the compiled code builds it: each value of the upstream goes to the action first,
 * then on to the collector.
 */
class OnEachFlow<T>(private val action: suspend (T) -> Unit, private val upstream: Flow<*>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect { value ->
            @Suppress("UNCHECKED_CAST")
            val item = value as T
            action(item)
            collector.emit(item)
        }
    }
}
