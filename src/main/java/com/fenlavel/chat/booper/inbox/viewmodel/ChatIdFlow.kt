/*
 * Exposes the preference data store as a flow of chat id lists: each collection subscribes to the
 * store and passes every value through ChatIdsCollector.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.datastore.PreferenceDataStore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ChatIdFlow(
    private val dataStore: PreferenceDataStore,
) : Flow<List<Int>> {
    override suspend fun collect(collector: FlowCollector<List<Int>>) {
        dataStore.collect(ChatIdsCollector(collector))
    }
}
