/*
 * Handles a secondary filter pick. It may first set a tip flag and launch the maybeShowTip
 * coroutine, then it replaces the view model's mode state with a copy carrying the new filter and
 * stores the mode that was replaced in lastMode. Only CustomMode and Filter modes change and log
 * an interaction. Any other mode is kept as it is and nothing is logged.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.MutableState
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.datastore.BooperDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.launch
import tracking.logInteraction

/**
 * Applies the chosen secondary filter to the current inbox mode and logs the tap. Choosing the
 * waiting filter while the tip has not been shown yet shows the tip.
 */
class FilterSelectionHandler(
    @JvmField val viewModel: InboxViewModel,
    @JvmField val tipShown: Boolean,
    @JvmField val scope: CoroutineScope,
    @JvmField val tipShownState: MutableState<Boolean>,
    @JvmField val dataStore: BooperDataStore
) : Function1<InboxMode.ConversationListFilter, Any> {
    override fun invoke(p1: InboxMode.ConversationListFilter): Any {
        val filter = p1
        // tipShown is fixed when this handler is built, and only tipShownState is changed here. So
        // further Waiting taps on the same instance pass this check again.
        if (filter == InboxMode.ConversationListFilter.Waiting && !tipShown) {
            tipShownState.value = true
            scope.launch(block = maybeShowTip(dataStore))
        }
        with(viewModel) {
            // getAndUpdate reruns the lambda if modeState changes concurrently, so the logging
            // inside can repeat for one tap. It returns the mode from before the update, and that
            // mode goes into lastMode.
            lastMode.value = modeState.getAndUpdate { previousMode ->
                when (previousMode) {
                    is InboxMode.CustomMode -> {
                        // CustomMode always logs the parent as "All Chats" and has its filter
                        // field replaced.
                        analytics.logInteraction(
                            "tap_secondary_filter_pill" to filter.name,
                            "parent" to "All Chats"
                        )
                        previousMode.copy(filter = filter)
                    }
                    is InboxMode.Filter -> {
                        // Filter mode logs its filterType and the parent's display name, which is
                        // null when parentItem is null. It sets secondaryFilter, not filter.
                        analytics.logInteraction(
                            "tap_secondary_filter_pill" to filter.name,
                            "parent_type" to previousMode.filterType,
                            "parent" to previousMode.parentItem?.displayName
                        )
                        previousMode.copy(secondaryFilter = filter)
                    }
                    else -> previousMode
                }
            }
        }
        return Unit
    }
}
