/*
 * Maps each Preferences snapshot to the inboxReady flag and forwards it downstream.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class BooperDataStoreInboxReadyFlowCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An unset key emits false, never null.
        downstream.emit(value[BooperDataStore.inboxReady] ?: false)
    }
}
