/*
 * Maps each Preferences snapshot to the pro-mode flag and passes it to a Boolean collector.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ProModeCollector<T>(
    val downstream: FlowCollector<Boolean>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val preferences = value as Preferences
        val collector = downstream
        val raw = preferences[BooperDataStore.proMode]
        // An unset key is treated as true, so pro mode starts enabled.
        collector.emit(raw ?: true)
    }
}
