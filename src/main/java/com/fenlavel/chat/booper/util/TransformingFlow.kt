package com.fenlavel.chat.booper.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The upstream's values, each passed through [transform] (which may suspend) in order; the
 * contact search uses it to stamp results into its cache and to filter remote users.
 */
class TransformingFlow<T, R>(
    private val transform: suspend (T) -> R,
    private val upstream: Flow<T>,
) : Flow<R> {
    override suspend fun collect(collector: FlowCollector<R>) {
        upstream.collect { value -> collector.emit(transform(value)) }
    }
}
