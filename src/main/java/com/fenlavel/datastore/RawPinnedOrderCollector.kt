/*
 * Forwards the raw pinned-order string set from each Preferences snapshot downstream, unchanged.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class RawPinnedOrderCollector<T>(
    val downstream: FlowCollector<Set<String>?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val preferences = value as Preferences
        // Emits null when the key is absent; a value that is not Preferences fails the cast.
        downstream.emit(preferences[BooperDataStore.rawPinnedOrderKey])
    }
}
