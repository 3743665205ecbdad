/*
 * Provides one Flow class with two behaviours, chosen by which public constructor is used. One
 * filters each emitted list with FilterCollector against a room id, and the other drops leading
 * values while a predicate holds.
 */
package com.fenlavel.conversation.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile

class TransformedFlow private constructor(
    private val kind: Int,
    private val upstream: Flow<Any?>,
    private val second: Any
) : Flow<Any?> {
    constructor(predicate: suspend (Any?) -> Boolean, upstream: Flow<Any?>) : this(1, upstream, predicate)

    constructor(upstream: Flow<Any?>, roomId: String) : this(0, upstream, roomId)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        if (kind == 0) {
            this.upstream.collect(FilterCollector<Any?>(collector, this.second as String))
        } else {
            // After the first value that fails the predicate, every later value passes through,
            // even if the predicate holds again.
            @Suppress("UNCHECKED_CAST")
            this.upstream.dropWhile(this.second as suspend (Any?) -> Boolean).collect(collector)
        }
    }
}
