/*
 * Turns a Preferences flow into a Boolean flow tied to one key.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooperDataStoreHasValueForExactScopeFlow(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<*>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collection subscribes to upstream afresh and passes every snapshot, with the key,
        // to HasValueForExactScopeCollector.
        upstream.collect(HasValueForExactScopeCollector(collector, key))
    }
}
