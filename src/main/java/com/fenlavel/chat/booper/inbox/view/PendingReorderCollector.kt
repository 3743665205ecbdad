/*
 * Receives the k values: when false arrives while a reorder is pending, it clears the pending flag
 * and starts persistDisplayOrder in the given scope.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.MutableState
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.datastore.BooperDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Persists the order only after a drag settles.
 */
private class PendingReorderCollector(
    private val scope: CoroutineScope,
    private val pendingReorder: MutableState<Boolean>,
    private val dataStore: BooperDataStore,
    private val displayOrder: MutableState<List<InboxMode.ConversationListFilter>>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // A true value, or false with nothing pending, is ignored; for example, false after a drag
        // that moved nothing saves nothing.
        if (value || !pendingReorder.value) return
        pendingReorder.value = false
        // Launching in scope lets emit return without waiting for the save to finish.
        scope.launch { persistDisplayOrder(dataStore, displayOrder) }
    }
}
