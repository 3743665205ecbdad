/*
 * Runs the onboarding sign-in step using credentials taken from the shared onboarding state. Only
 * five states carry credentials; for any other state the step resets onboarding to NotStarted,
 * shows a toast and navigates on without signing in. With credentials, it blocks back navigation,
 * gets a SignInViewModel built from them, shows the sign-in screen and reacts to each SignInState
 * change. Error resets the onboarding state, AuthSuccessForRegisterNewUser moves it to
 * CreateNewUserViaSdk, and Success records OAuth completion when the flow began from an OAuth
 * token; each of these then calls navigateToNextRoute.
 */
package com.fenlavel.chat.booper.ui.navigation.onboarding

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.fenlavel.android.R
import com.fenlavel.chat.booper.onboarding.LockOrientation
import com.fenlavel.chat.booper.onboarding.OnboardingState
import com.fenlavel.chat.booper.onboarding.login.SignInState
import com.fenlavel.chat.booper.onboarding.login.SignInViewModel
import com.fenlavel.chat.booper.onboarding.login.SigningInScreen
import com.fenlavel.chat.booper.shared.SharedViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import qs.Logger
import androidx.activity.compose.BackHandler
import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

@Composable
fun SigningInRoute(sharedViewModel: SharedViewModel, onStepStarted: () -> Unit, navigateToNextRoute: suspend () -> Unit) {
    // Keyed on Unit, so this runs once when the step enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { onStepStarted() }
    LockOrientation()

    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val onboardingState = sharedViewModel.onboardingClientState.collectAsState()

    // The when has no else branch, so a new OnboardingState subtype must be placed here as
    // carrying credentials or yielding null.
    val credentials = when (val state = onboardingState.value) {
        is OnboardingState.LoginTokenLoaded -> state.credentials
        is OnboardingState.UserRegistered -> state.credentials
        is OnboardingState.UsernamePasswordFilled -> state.credentials
        is OnboardingState.OauthTokenLoaded -> state.credentials
        is OnboardingState.CreateNewUserViaSdk -> state.credentials
        is OnboardingState.NotStarted,
        is OnboardingState.DisplayedCndScreen,
        is OnboardingState.EmailFilled,
        is OnboardingState.ForceRecoveryCodeGeneration,
        is OnboardingState.RecoveryCodeGenerated,
        is OnboardingState.CreateNewUser,
            -> null
    }
    // The early return means the view model and screen below are never created without
    // credentials.
    if (credentials == null) {
        LaunchedEffect(Unit) {
            Logger.tag("NextRoute")
            Logger.w("Invalid credentials in onboarding state ${onboardingState.value.javaClass.simpleName}")
            Toast.makeText(context, R.string.toast_invalid_credentials, Toast.LENGTH_LONG).show()
            // The reset happens before navigation is launched.
            sharedViewModel.onboardingClientState.value = OnboardingState.NotStarted()
            scope.launch { navigateToNextRoute() }
        }
        return
    }

    // The empty handler swallows back presses while sign-in is in progress.
    BackHandler(true) {}

    val signInViewModel = koinViewModel<SignInViewModel> { parametersOf(credentials) }
    val signInState = signInViewModel.state.collectAsState()
    SigningInScreen()
    // Keyed on the state value, so the effect restarts on each change; SigningIn is ignored until
    // a final state arrives.
    LaunchedEffect(signInState.value) {
        when (val state = signInState.value) {
            is SignInState.Error -> {
                sharedViewModel.onboardingClientState.value = OnboardingState.NotStarted()
                Toast.makeText(context, state.cause.message, Toast.LENGTH_LONG).show()
                navigateToNextRoute.invoke()
            }

            SignInState.AuthSuccessForRegisterNewUser -> {
                sharedViewModel.onboardingClientState.value = OnboardingState.CreateNewUserViaSdk(credentials)
                navigateToNextRoute.invoke()
            }

            SignInState.Success -> {
                // Checks the onboarding state, not the sign-in result, so only a flow that began
                // from an OAuth token records completion.
                if (onboardingState.value is OnboardingState.OauthTokenLoaded) {
                    sharedViewModel.dataStore.markOauthSignInComplete()
                }
                navigateToNextRoute.invoke()
            }

            SignInState.SigningIn -> Unit
        }
    }
}

@Serializable data object SigningInDestination : NavigationRoute {
    override val graph = NavigationGraph.ONBOARDING
    override fun graph() = graph
}
