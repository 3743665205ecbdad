/*
 * Wraps everything the inbox back-press handler needs into a function object with no arguments, so
 * the handler can be passed wherever a () -> Unit is expected. Calling it forwards each value
 * captured at construction, unchanged, to onInboxBackPressed.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.ui.focus.FocusManager
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.search.viewmodel.InboxAuxiliarySearchViewModel
import com.fenlavel.chat.booper.ui.navigation.IBeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.coroutines.CoroutineScope

internal class InboxBackPressedCallback(
    private val navigateBackOnDismiss: Boolean,
    private val inboxViewModel: InboxViewModel,
    private val onBackPressed: () -> Unit,
    private val modeValue: InboxMode,
    private val scope: CoroutineScope,
    private val searchViewModel: InboxAuxiliarySearchViewModel,
    private val focusManager: FocusManager,
    private val beeperNavigation: IBeeperNavigation,
    private val navigate: (NavigationRoute, ListPosition?) -> Unit,
) : () -> Unit {
    /**
     * The mode, scope and callbacks used here are the ones passed when this instance was built, so
     * a later mode needs a new instance. Named arguments keep each value bound to its matching
     * parameter.
     */
    override operator fun invoke() {
        onInboxBackPressed(
            navigateBackOnDismiss = navigateBackOnDismiss,
            inboxViewModel = inboxViewModel,
            onBackPressed = onBackPressed,
            modeValue = modeValue,
            scope = scope,
            searchViewModel = searchViewModel,
            focusManager = focusManager,
            beeperNavigation = beeperNavigation,
            navigate = navigate,
        )
    }
}
