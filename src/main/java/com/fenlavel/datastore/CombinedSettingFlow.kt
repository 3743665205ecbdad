/*
 * Cold flow that turns each upstream Preferences snapshot into one value by running transform on a
 * new AppPreferenceResolver built from store, that snapshot and accessor.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CombinedSettingFlow(
    val upstream: Flow<Preferences>,
    val transform: AppPreferenceResolver.() -> Any?,
    val store: BooperDataStore,
    val accessor: PreferenceScope
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { preferences ->
            val resolver = AppPreferenceResolver(store, preferences, accessor)
            // Emits transform's result, null included, once per upstream snapshot.
            collector.emit(transform(resolver))
        }
    }
}
