/*
 * Forwards every value from a reactive holder's data flow into the current flow collector.
 */
package com.fenlavel.inbox4.viewmodel

import com.fenlavel.core.changes.impl.BeeperReactiveData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend inline fun <T> FlowCollector<T>.emitData(
    reactive: BeeperReactiveData<T>
) {
    emitAll(reactive.data)
}
