/*
 * Adapts a downstream collector to accept Preferences, forwarding only each snapshot's whoAmI
 * entry, or null when that key is unset.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class CurrentWhoAmICollector(
    val collector: FlowCollector<Any?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[BooperDataStore.whoAmI])
    }
}
