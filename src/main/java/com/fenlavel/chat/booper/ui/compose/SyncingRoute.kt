/*
 * Hosts the syncing step of onboarding as a navigation destination: it gets a SyncingViewModel
 * from Koin, shows its state in SyncingScreen and turns user choices into navigation. A Complete
 * state moves on through navigateToNextRoute by itself, while sign-out, abort and skip lead to
 * recovery, landing or the next route, with SharedViewModel flags set before each move.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.fenlavel.chat.booper.core.nav.Route
import com.fenlavel.chat.booper.onboarding.login.SyncingScreen
import com.fenlavel.chat.booper.onboarding.syncing.SyncingState
import com.fenlavel.chat.booper.onboarding.syncing.SyncingViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

internal class SyncingRoute(
    private val navController: NavController,
    private val sharedViewModel: SharedViewModel,
) : @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedVisibilityScope,
        entry: NavBackStackEntry,
    ) {
        // Coroutine scope tied to this composition and cancelled when the route leaves it; it
        // hides the AnimatedVisibilityScope parameter of the same name, and only the skip callback
        // uses it.
        val scope = rememberCoroutineScope()
        // An empty handler still consumes system back presses, so the user cannot pop out of
        // syncing and must leave through the screen's own actions.
        BackHandler {
            // do nothing
        }
        val viewModel =
            koinViewModel<SyncingViewModel>(
                viewModelStoreOwner =
                    LocalViewModelStoreOwner.current
                        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
            )
        val state by viewModel.state.collectAsState()
        // Keyed on state, the effect reruns only when a new state arrives, so a recomposition with
        // the same Complete state does not navigate twice.
        LaunchedEffect(state) {
            if (state is SyncingState.Complete) {
                navigateToNextRoute(navController, sharedViewModel)
            }
        }
        SyncingScreen(
            state = state,
            onSignOutClick = {
                sharedViewModel.isRecoveryStarted = true
                navController.navigate(Route.OnboardingRoute.Recovery.Intro)
            },
            onAbortSyncClick = { navigateTo(navController, Route.LandingRoute()) },
            onSkipSyncClick = {
                scope.launch {
                    // The flag must be set before navigateToNextRoute, which is handed
                    // sharedViewModel and so reads the updated value.
                    sharedViewModel.isVerificationSuccess = true
                    navigateToNextRoute(navController, sharedViewModel)
                }
            },
            onRetryClick = { },
        )
    }
}
