/*
 * Maps the get-started screen's current state into the shared onboarding state and decides whether
 * to advance. A loaded login token or a new-user result is copied into
 * sharedViewModel.onboardingClientState, then navigation runs. Any other state resets onboarding
 * to NotStarted without navigating.
 */
package com.fenlavel.chat.booper.ui.navigation.onboarding

import androidx.compose.runtime.State
import com.fenlavel.chat.booper.onboarding.OnboardingState
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.GetStartedState
import com.fenlavel.chat.booper.onboarding.login.SignInCredentials
import com.fenlavel.chat.booper.shared.SharedViewModel

// Helper function for handling get started state
suspend fun handleGetStartedState(
    state: State<GetStartedState>,
    sharedViewModel: SharedViewModel,
    navigateToNextRoute: suspend () -> Unit
) {
    // Reads state.value once, so a change during the suspending navigation cannot switch branches.
    when (val currentState = state.value) {
        is GetStartedState.LoginTokenLoaded -> {
            sharedViewModel.dataStore.setOnboardingExistingUserSession()
            // Wraps the raw JWT string as sign-in credentials for OnboardingState.
            val authToken = SignInCredentials.JWTToken(currentState.jwtToken)
            sharedViewModel.onboardingClientState.value =
                OnboardingState.LoginTokenLoaded(
                    currentState.loginRequest,
                    currentState.email,
                    authToken
                )
            // Navigation follows the onboardingClientState assignment, so the next route can read
            // it.
            navigateToNextRoute()
        }
        is GetStartedState.CreateNewUser -> {
            sharedViewModel.onboardingClientState.value =
                OnboardingState.CreateNewUser(
                    currentState.loginRequest,
                    currentState.leadToken,
                    currentState.email,
                    currentState.usernameSuggestions
                )
            navigateToNextRoute()
        }
        else -> {
            sharedViewModel.onboardingClientState.value =
                OnboardingState.NotStarted()
        }
    }
}

/**
 * The username/password sign-in's step once the credentials are recorded: like a loaded login
 * token, an existing user's session, then the next route.
 */
suspend fun continueUsernamePasswordSignIn(sharedViewModel: SharedViewModel, onSignIn: suspend () -> Unit) {
    sharedViewModel.dataStore.setOnboardingExistingUserSession()
    onSignIn()
}
