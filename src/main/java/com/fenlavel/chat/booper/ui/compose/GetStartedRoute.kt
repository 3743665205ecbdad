/*
 * Composable route for the get-started onboarding step. It collects the screen view model's state
 * and maps it to a phase index that drives a crossfade, in which only phase 0 draws
 * GetStartedContent. It also copies login results into the shared view model. On a logged-in or
 * verification state it then calls navigateToNextRoute.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.compose.animation.Crossfade
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.GetStartedScreenViewModel
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.GetStartedState
import com.fenlavel.chat.booper.onboarding.login.LoginState
import com.fenlavel.chat.booper.shared.SharedViewModel

import org.koin.androidx.compose.koinViewModel

class GetStartedRoute(private val navController: NavController, private val sharedViewModel: SharedViewModel) {
    @Composable
    operator fun invoke(composeScope: AnimatedContentScope, navBaseBackStackEntry: NavBackStackEntry) {
        val context = LocalContext.current
        val getStartedScreenViewModel = koinViewModel<GetStartedScreenViewModel>()
        val getStartedState by getStartedScreenViewModel.uiState.collectAsState()

        // Copied into a plain val because a delegated property cannot be smart-cast, and it also
        // serves as the key for remember and LaunchedEffect.
        val currentState = getStartedState
        // Groups states into phases so the crossfade animates only when the phase changes.
        // EmailEntered to CodeEntered stays at 0 with no fade, while CodeEntered to Submitting
        // moves from 0 to 1 and fades.
        val currentStateIndex = remember(currentState) {
            when (currentState) {
                // showing get started
                is GetStartedState.EmailEntered, is GetStartedState.CodeEntered, is GetStartedState.Start -> 0

                is GetStartedState.Submitting, is GetStartedState.Failed,
                is GetStartedState.Verifying, is GetStartedState.Restoring,
                is GetStartedState.Verification, is GetStartedState.LoggedIn -> 1

                // done
                is GetStartedState.Done -> 2
            }
        }
        val coroutineScope = rememberCoroutineScope()
        Crossfade(
            currentStateIndex,
            label = "GetStartedScreen",
        ) { ix ->
            when (ix) {
                0 -> GetStartedContent(
                    currentState,
                    getStartedScreenViewModel,
                    navController,
                    context,
                    sharedViewModel,
                    coroutineScope
                )

                // Phase 1 shows an empty Box and phase 2 matches no branch, so neither draws
                // anything in this route.
                1 -> Box {}
            }
        }
        // Restarts whenever the state changes, so each new state rewrites the shared login fields
        // once.
        LaunchedEffect(currentState) {
            when (val state = getStartedState) {
                is GetStartedState.LoggedIn -> {
                    // Stores the identity and an authenticated session, then clears the pending
                    // verification and both flow flags before moving on.
                    sharedViewModel.loginIdentity = state.identity
                    sharedViewModel.loginState = LoginState.Authenticated(state.session)
                    sharedViewModel.pendingVerification = null
                    sharedViewModel.loginAlternateFlow = false
                    sharedViewModel.loginSkipped = false
                    navigateToNextRoute(navController, sharedViewModel)
                }

                is GetStartedState.Verification -> {
                    // Keeps the identity, the pending verification and its details, with no login
                    // state set, before navigating.
                    sharedViewModel.loginIdentity = state.identity
                    sharedViewModel.loginState = null
                    sharedViewModel.pendingVerification = state.verification
                    sharedViewModel.loginAlternateFlow = false
                    sharedViewModel.verificationDetails = state.verificationDetails
                    sharedViewModel.loginSkipped = false
                    navigateToNextRoute(navController, sharedViewModel)
                }

                else -> {
                    // Any other state resets identity, login state, pending verification and both
                    // flags, without navigating.
                    sharedViewModel.loginIdentity = null
                    sharedViewModel.loginState = null
                    sharedViewModel.pendingVerification = null
                    sharedViewModel.loginAlternateFlow = false
                    sharedViewModel.loginSkipped = false
                }
            }
        }
    }
}
