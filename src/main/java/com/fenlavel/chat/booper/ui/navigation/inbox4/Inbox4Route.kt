/*
 * Shows the inbox screen host only after the shared view model reports both sign-in and finished
 * app initialization, and otherwise logs and returns early. Past those checks it signals
 * navigation readiness once and applies any seeded starting space to the injected filter holder
 * before showing Inbox4ScreenHost.
 */
package com.fenlavel.chat.booper.ui.navigation.inbox4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.fenlavel.chat.booper.shared.InitialInbox4Space
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.LocalNavigationState
import com.fenlavel.inbox4.ui.Inbox4ScreenHost
import com.fenlavel.inbox4.viewmodel.InboxFilterStateHolder
import com.fenlavel.inbox4.viewmodel.InboxSpace
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import timber.log.Timber
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

@Composable
fun Inbox4Route(
    route: Inbox4Route,
) {
    val navigationState = LocalNavigationState.current
    // Fails at once when no owner is provided, because the shared view model below is taken from
    // that owner's store.
    val owner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val sharedViewModel = koinViewModel<SharedViewModel>(viewModelStoreOwner = owner)
    val inbox4Filter = koinInject<InboxFilterStateHolder>()

    val isSignedIn by sharedViewModel.isSignedIn.collectAsState()
    if (!isSignedIn) {
        Timber.Forest.tag("Inbox4Route")
        Timber.Forest.d("User is not logged in, skipping Inbox4Route")
        return
    }
    val isAppInitializationComplete by sharedViewModel.appInitCompleteFlow.collectAsState()
    if (!isAppInitializationComplete) {
        Timber.Forest.tag("Inbox4Route")
        Timber.Forest.d("App initialization is not complete, skipping Inbox4Route")
        return
    }

    // Keyed on Unit, so it runs each time this point enters composition past both checks, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        sharedViewModel.markNavigationReady()
    }

    val seededSpace by sharedViewModel.initialInboxSpaceFlow.collectAsState()
    LaunchedEffect(seededSpace) {
        when (val space = seededSpace) {
            null -> Unit
            InitialInbox4Space.REQUESTS -> {
                inbox4Filter.selectSpace(InboxSpace.BuiltinSpace.RequestsSpace(false, 0))
                // Clearing the seed makes the selection happen only once, and the null branch then
                // ignores the re-run that this change triggers.
                sharedViewModel.initialInboxSpace.value = null
            }
        }
    }
    Inbox4ScreenHost()
}

@Serializable
data object Inbox4Route : NavigationRoute {
    /**
     * Overrides the default data-object toString, which would otherwise return Inbox4Route.
     */
    override fun toString(): String = "Inbox4Destination"
}
