/*
 * Applies a pending conversation selection in three steps within one suspend call. It stores the
 * list position, hands the route to handleNavigationDestination with the current selection, and
 * clears the pending selection half a second later. Because of this order, the position is set
 * before the navigation is handled.
 */
package com.fenlavel.chat.booper.ui.adaptive

import androidx.compose.material3.adaptive.ThreePaneScaffoldNavigator
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.P0_2
import androidx.navigation.r_2
import com.fenlavel.chat.booper.inbox.view.ListPosition
import com.fenlavel.chat.booper.inbox.viewmodel.HubViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.NavigationDestination
import com.fenlavel.chat.booper.ui.navigation.hub.HubDestination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class PendingSelectionSync(
    private val listPosition: MutableState<ListPosition>,
    private val listPos: ListPosition,
    private val route: NavigationDestination,
    private val navigator: ThreePaneScaffoldNavigator,
    private val selectConversation: (ConversationSelection?) -> Unit,
    private val backNavigationConversationSelection: MutableState<ConversationSelection>,
    private val hubViewModel: HubViewModel,
    private val sharedViewModel: SharedViewModel,
    private val bubbled: Boolean,
    private val pendingConversationSelection: MutableState<Pair<HubDestination, Long>?>,
    private val currentConversationSelection: P0_2<ConversationSelection>,
    private val navigateSuper: (NavigationDestination, (r_2) -> Unit) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listPosition.value = listPos
        // currentConversationSelection is read at run time, not when this object is built. The
        // lambda adapts navigateSuper to a one-argument navigation function by passing a result
        // callback that does nothing.
        handleNavigationDestination(
            route,
            navigator,
            currentConversationSelection.value,
            selectConversation,
            { destination -> navigateSuper(destination) { navResult -> /* NO OP */ } },
            backNavigationConversationSelection,
            hubViewModel,
            sharedViewModel,
            bubbled,
        )
        // Clear the pending selection shortly after the navigation has been handled.
        delay(500)
        // Runs only if the 500 ms delay completes; if the coroutine is cancelled during the delay,
        // the pending selection keeps its value.
        pendingConversationSelection.value = null
    }
}
