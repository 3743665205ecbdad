/*
 * Casts each upstream value to Preferences and forwards the currentInstalledVersionCode entry, or
 * null when that entry is missing.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UpgradeVersionCollector<T>(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val inner = value as Preferences
        val key = inner[BooperDataStore.currentInstalledVersionCode]
        return collector.emit(key)
    }
}
