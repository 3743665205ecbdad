/*
 * Turns the reorderable state's k value into a snapshot flow and passes each value to
 * PendingReorderCollector, which decides when to save the display order. The collect call suspends
 * for as long as the calling coroutine runs.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.datastore.BooperDataStore
import kotlinx.coroutines.CoroutineScope
import sh.calvin.reorderable.n_2

private fun isReorderActive(reorderableState: n_2): Boolean =
    reorderableState.k.value

/**
 * Persists the order after each completed drag. Watches only [n_2.k].
 */
private suspend fun legacyChatListReorderEffect(
    reorderableState: n_2,
    scope: CoroutineScope,
    pendingReorder: MutableState<Boolean>,
    dataStore: BooperDataStore,
    displayOrder: MutableState<List<InboxMode.ConversationListFilter>>,
) {
    // snapshotFlow emits the current value first and then only values that differ from the last
    // one, so a repeated read of the same value is not forwarded.
    snapshotFlow { isReorderActive(reorderableState) }
        .collect(PendingReorderCollector(scope, pendingReorder, dataStore, displayOrder))
}
