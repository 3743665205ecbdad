/*
 * Two composable routes drive the username step of onboarding, one registering through the SDK
 * view model and one through the services view model built from a lead token and request id. Each
 * reports that the step started, collects the view model's validation state and typed username,
 * and renders the same PickUsernameScreen. When the state reaches its done variant, the route
 * writes an UserRegistered value into the shared view model's onboarding state and then navigates,
 * so the next route can read it.
 */
package com.fenlavel.chat.booper.ui.navigation.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenlavel.chat.booper.onboarding.OnboardingState
import com.fenlavel.chat.booper.onboarding.login.SignInCredentials
import com.fenlavel.chat.booper.onboarding.newuser.NewUserState
import com.fenlavel.chat.booper.onboarding.newuser.PickUsernameScreen
import com.fenlavel.chat.booper.onboarding.newuser.PickUsernameToRegisterViaSdkViewModel
import com.fenlavel.chat.booper.onboarding.newuser.PickUsernameViaBeeperServicesViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun PickUsernameToRegisterViaSdkRoute(
    route: PickUsernameToRegisterViaSdkDestination,
    sharedViewModel: SharedViewModel,
    onStepStarted: () -> Unit,
    navigateToNextRoute: suspend () -> Unit,
) {
    // Keyed on Unit, so onStepStarted runs once when the route enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { onStepStarted() }

    val email = route.email
    val viewModel = koinViewModel<PickUsernameToRegisterViaSdkViewModel>()

    val state = viewModel.validationFlow.collectAsStateWithLifecycle().value
    val username by viewModel.usernameFlow.collectAsStateWithLifecycle()
    // Keyed on state, so the effect restarts whenever validation changes; only DoneSdkState
    // publishes and navigates.
    LaunchedEffect(state) {
        if (state is NewUserState.DoneSdkState) {
            // No request id exists on this path, so it stays null; the credentials come directly
            // from the done state.
            sharedViewModel.onboardingClientState.value = OnboardingState.UserRegistered(
                requestId = null,
                email = email,
                credentials = state.credentials
            )
            navigateToNextRoute()
        }
    }
    PickUsernameScreen(
        username = username,
        state = state,
        usernames = listOf(),
        updateUserName = viewModel::updateUsername,
        submit = viewModel::submit,
    )
}

@Composable
fun PickUsernameViaBeeperServicesRoute(
    route: PickUsernameViaBeeperServicesDestination,
    sharedViewModel: SharedViewModel,
    onStepStarted: () -> Unit,
    navigateToNextRoute: suspend () -> Unit,
) {
    LaunchedEffect(Unit) { onStepStarted() }

    val leadToken = route.leadToken
    val email = route.email
    val requestId = route.requestId
    val usernameSuggestions = route.usernameSuggestions

    // leadToken and requestId are handed to the view model's Koin definition as positional
    // parameters, in this order.
    val viewModel = koinViewModel<PickUsernameViaBeeperServicesViewModel>(
        parameters = { parametersOf(leadToken, requestId) }
    )

    val state = viewModel.validationFlow.collectAsStateWithLifecycle().value
    val username by viewModel.usernameFlow.collectAsStateWithLifecycle()
    LaunchedEffect(state) {
        if (state is NewUserState.DoneJwtState) {
            sharedViewModel.onboardingClientState.value = OnboardingState.UserRegistered(
                requestId = requestId,
                email = email,
                credentials = SignInCredentials.JWTToken(
                    jwtToken = state.jwtToken,
                )
            )
            navigateToNextRoute()
        }
    }

    PickUsernameScreen(
        username = username,
        state = state,
        usernames = usernameSuggestions,
        updateUserName = viewModel::updateUsername,
        submit = viewModel::submit,
    )
}
