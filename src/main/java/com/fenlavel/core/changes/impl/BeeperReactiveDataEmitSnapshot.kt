/*
 * Emits one snapshot of the data, computed with an empty change set.
 */
package com.fenlavel.core.changes.impl

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <T> ReactiveData<T>.emitSnapshot(collector: FlowCollector<T>) {
	collector.emit(this@emitSnapshot.snapshot(setOf()))
}
