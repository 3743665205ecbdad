/*
 * Turns each upstream preferences snapshot into one Boolean for showing chat network icons in the
 * inbox, emitting in the same order.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ChatNetworkIconsInInboxFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { prefs ->
            collector.emit(prefs[BooperDataStore.CHAT_NETWORK_ICONS_ON_INBOX] ?: true)
        }
    }
}
