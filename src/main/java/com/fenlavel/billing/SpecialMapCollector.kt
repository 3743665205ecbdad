/*
 * Forwards the available field of a Loaded value downstream and turns every other value into null.
 */
package com.fenlavel.billing

import kotlinx.coroutines.flow.FlowCollector

internal class SpecialMapCollector<T>(private val collector: FlowCollector<Any?>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is LoadState.Loaded) {
            collector.emit(value.available)
        } else {
            collector.emit(null)
        }
    }
}
