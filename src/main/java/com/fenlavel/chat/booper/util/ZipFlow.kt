/*
 * A flow whose collect does one of three things by kind: combine six flows through one callback
 * type, forward a single flow through a collector built from a string, or combine five flows
 * through another callback type. The secondary constructor always picks the five-flow case.
 */
package com.fenlavel.chat.booper.util

import com.fenlavel.datastore.featureVoteMapCollector
import io.ActionCallback2
import io.ActionCallback3
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

@Suppress("UNCHECKED_CAST")
class ZipFlow(
    private val source: Any,
    private val kind: Int,
    private val argument: Any,
) : Flow<Any?> {

    constructor(flows: Array<Flow<Any?>>, transform: ActionCallback2) : this(flows, 2, transform)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                val flows = source as Array<Flow<Any?>>
                val op = argument as ActionCallback3
                // Needs at least six flows, since v[5] is read.
                combine(*flows) { v -> op(v[0], v[1], v[2], v[3], v[4], v[5]) }.collect(collector)
            }
            1 -> (source as Flow<Any?>).collect(featureVoteMapCollector(collector, argument as String))
            else -> {
                val flows = source as Array<Flow<Any?>>
                val op = argument as ActionCallback2
                combine(*flows) { v -> op(v[0], v[1], v[2], v[3], v[4]) }.collect(collector)
            }
        }
    }
}
