/*
 * Collector of DataStore MutablePreferences whose emit returns at once without using the value.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.coroutines.flow.FlowCollector

class PrefFlowCollector<T> : FlowCollector<MutablePreferences> {
    override suspend fun emit(value: MutablePreferences) {
    }
}
