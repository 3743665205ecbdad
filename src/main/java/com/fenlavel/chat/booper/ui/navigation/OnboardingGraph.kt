/*
 * Shows the onboarding flow. The shared view model supplies the signed-in email, and the
 * onboarding back stack of the given navigation state decides which step is displayed. An effect
 * rebuilds the top-bar config whenever the top entry or the stack size changes. One LogoutState
 * holds both the chrome state and the dialog flag, so the header, the steps and the dialog below
 * all share the same two state objects.
 */
package com.fenlavel.chat.booper.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation3.ui.NavDisplay
import com.fenlavel.chat.booper.onboarding.LocalProvidersHolder
import com.fenlavel.chat.booper.onboarding.BugReportScreen
import com.fenlavel.chat.booper.onboarding.LogoutState
import com.fenlavel.chat.booper.onboarding.OnboardingHeader
import com.fenlavel.chat.booper.onboarding.OnboardingTopBarConfig
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.onboarding.CNDDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.LaunchDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.NotificationPermissionDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.SigningInDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.SyncingDestination
import kotlinx.coroutines.launch
import logout.LogoutDialog
import org.koin.compose.navigation3.koinEntryProvider
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun OnboardingNavHost(beeperNavigation: BeeperNavigationState) {
    // Fails at once if no store owner is provided, so the view model is never requested without
    // one.
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val sharedViewModel: SharedViewModel = koinViewModel(viewModelStoreOwner = viewModelStoreOwner)
    val backStack = beeperNavigation.onboardingBackStack
    val onboardingClientState by sharedViewModel.onboardingClientState.collectAsState()

    // This is null when the onboarding stack is empty, and the effect below then hides back.
    val current = backStack.lastOrNull()
    // Keyed on the navigation state, so the same lambda instance is kept across recompositions
    // until a different state object is passed in.
    val defaultOnBack = remember(beeperNavigation) {
        { beeperNavigation.pop() }
    }
    val chromeState = remember {
        mutableStateOf(OnboardingTopBarConfig())
    }
    val showLogoutDialogState = remember {
        mutableStateOf(false)
    }

    // Created once, so writes to chromeState or the dialog flag from any reader reach every other
    // reader.
    val logoutState = remember { LogoutState(chromeState, showLogoutDialogState) }

    val coroutineScope = rememberCoroutineScope()

    // Back is offered on every destination except the root onboarding steps; the CND screen always
    // allows it, the others only when there is an earlier entry on the stack.
    LaunchedEffect(current, backStack.size) {
        // For example, the stack [X, Y] with Y not in the list gives true because its size is 2;
        // [CNDDestination] alone gives true; LaunchDestination on top gives false even at size 3.
        val canGoBack = when (current) {
            null,
            LaunchDestination,
            NotificationPermissionDestination,
            SyncingDestination,
            SigningInDestination,
            -> false
            else -> current is CNDDestination || backStack.size > 1
        }
        chromeState.value = OnboardingTopBarConfig(
            showBack = canGoBack,
            onBack = if (canGoBack) defaultOnBack else null,
        )
    }

    BugReportScreen(
        {
            // This pops only while the client state has no email.
            if (onboardingClientState.email == null) beeperNavigation.pop()
        },
        false,
        { OnboardingHeader(logoutState) },
        null,
        { OnboardingNavDisplay(backStack, defaultOnBack, logoutState) },
    )

    if (logoutState.showLogoutDialogState.value) {
        // This is used when no email is known yet.
        val accountDisplayName = onboardingClientState.email ?: "your account"
        val resetAfterLogout = remember(coroutineScope, sharedViewModel) {
            {
                // launch returns immediately, so the dialog closes without waiting for signOut to
                // finish; the coroutine is cancelled if this composable leaves composition.
                coroutineScope.launch { sharedViewModel.signOut() }
                logoutState.showLogoutDialogState.value = false
            }
        }
        val dismissLogoutDialog = remember {
            { logoutState.showLogoutDialogState.value = false }
        }
        LogoutDialog(
            email = accountDisplayName,
            onConfirm = resetAfterLogout,
            onDismiss = dismissLogoutDialog,
        )
    }
}

/**
 * The onboarding steps on their own stack; the steps read the header and logout dialog state from
 * [LocalProvidersHolder].
 */
@Composable
fun OnboardingNavDisplay(
    backStack: List<NavigationRoute>,
    onBack: () -> Unit,
    logoutState: LogoutState,
) {
    CompositionLocalProvider(LocalProvidersHolder provides logoutState) {
        NavDisplay(backStack = backStack, onBack = onBack, entryProvider = koinEntryProvider())
    }
}
