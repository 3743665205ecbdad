/*
 * Emits one Unit signal to the collector and suspends until it is taken.
 */
package com.fenlavel.core.changes.impl

import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<Unit>.emitData() {
    emit(Unit)
}
