/*
 * Packages the inbox back-press handling into a callback, so the UI can hold one lambda that
 * forwards every dependency to onInboxBackPressed when it is invoked.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.ui.focus.FocusManager
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.search.viewmodel.InboxAuxiliarySearchViewModel
import com.fenlavel.chat.booper.ui.navigation.IBeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.coroutines.CoroutineScope

/**
 * Nothing runs on creation, and every argument is captured, including modeValue as a fixed value.
 * A callback built before the mode changes therefore still passes the earlier mode until it is
 * rebuilt.
 */
fun onInboxBackPressedAction(
    navigateBackOnDismiss: Boolean,
    inboxViewModel: InboxViewModel,
    onBackPressed: () -> Unit,
    modeValue: InboxMode,
    scope: CoroutineScope,
    searchViewModel: InboxAuxiliarySearchViewModel,
    focusManager: FocusManager,
    beeperNavigation: IBeeperNavigation,
    navigate: (NavigationRoute, ListPosition) -> Unit
): () -> Unit = {
    onInboxBackPressed(
        navigateBackOnDismiss,
        inboxViewModel,
        onBackPressed,
        modeValue,
        scope,
        searchViewModel,
        focusManager,
        beeperNavigation,
        navigate
    )
}
