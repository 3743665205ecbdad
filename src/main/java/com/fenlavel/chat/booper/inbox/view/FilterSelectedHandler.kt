/*
 * Handles a filter choice in the inbox. Picking Waiting while tipShown is false sets tipShownState
 * to true and launches maybeShowTip with dataStore in scope. Every choice, Waiting included, is
 * then passed to viewModel.selectFilter.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.MutableState
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.datastore.BooperDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles filter selection.
 *
 * Choosing the Waiting filter while [tipShown] is false also sets [tipShownState] and launches the tip coroutine.
 */
class FilterSelectedHandler(
    val viewModel: InboxViewModel,
    val tipShown: Boolean,
    val scope: CoroutineScope,
    val tipShownState: MutableState<Boolean>,
    val dataStore: BooperDataStore,
) : (InboxMode.ConversationListFilter) -> Unit {
    override fun invoke(filter: InboxMode.ConversationListFilter) {
        // tipShown is captured at construction and is not read back from tipShownState. As a
        // result, each Waiting pick on the same instance launches the tip coroutine again.
        if (filter == InboxMode.ConversationListFilter.Waiting && !tipShown) {
            tipShownState.value = true
            scope.launch {
                maybeShowTip(dataStore)
            }
        }
        viewModel.selectFilter(filter)
    }
}
