/*
 * Unwraps each upstream Change and forwards only its value downstream.
 */
package com.fenlavel.datastore

import com.fenlavel.core.changes.Changes.Change
import kotlinx.coroutines.flow.FlowCollector

internal class FeatureFlagMapCollector<T>(private val downstream: FlowCollector<Any?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Upstream values must be Change instances, or the cast throws.
        downstream.emit((value as Change<*>).value)
    }
}
