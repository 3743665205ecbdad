/*
 * Merges an array of flows into one flow whose items come from a callback applied to the latest
 * value of each. The constructor used sets a kind tag that tells collect which callback type to
 * cast back to.
 */
package com.fenlavel.chat.booper.util

import io.ActionCallback1
import io.ActionCallback2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class CombinedFlow private constructor(
    private val kind: Int,
    private val flows: Array<Flow<Any?>>,
    private val transform: Any,
) : Flow<Any?> {

    constructor(flows: Array<Flow<Any?>>, transform: ActionCallback2) : this(0, flows, transform)

    constructor(flows: Array<Flow<Any?>>, transform: ActionCallback1) : this(1, flows, transform)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                val op = transform as ActionCallback2
                // Passes values[0] to values[4], so this branch needs at least five flows.
                combine(flows) { values -> op(values[0], values[1], values[2], values[3], values[4]) }
                    .collect(collector)
            }
            else -> {
                val op = transform as ActionCallback1
                combine(flows) { values -> op(values[0], values[1], values[2], values[3]) }.collect(collector)
            }
        }
    }
}
