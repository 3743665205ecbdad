/*
 * Casts each upstream value to Preferences and forwards the diagnosticsEnabledKey flag downstream.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class DiagnosticsCollector<T>(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val inner = value as Preferences
        // A missing entry counts as enabled, so true is emitted.
        val key = inner[BooperDataStore.diagnosticsEnabledKey] ?: true
        return collector.emit(key)
    }
}
