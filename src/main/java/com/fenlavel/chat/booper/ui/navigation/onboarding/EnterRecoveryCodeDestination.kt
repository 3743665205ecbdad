/*
 * Runs the onboarding step where the user enters a recovery code, and registers the route for that
 * step. On entry it reports that the step started, then asks the Android credential manager for a
 * saved password. If one is returned, it goes into RecoveryCodeViewModel as the code and is
 * verified at once. Otherwise the screen shows the view model's UI state and wires user actions to
 * verifying, resetting, starting over with a new code, or moving straight to the next route.
 */
package com.fenlavel.chat.booper.ui.navigation.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetPasswordOption
import androidx.credentials.PasswordCredential
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.fenlavel.chat.booper.onboarding.LockOrientation
import com.fenlavel.chat.booper.onboarding.OnboardingState
import com.fenlavel.chat.booper.onboarding.login.RecoveryCodeViewModel
import com.fenlavel.chat.booper.onboarding.login.view.EnterRecoveryCodeScreen
import com.fenlavel.chat.booper.shared.SharedViewModel
import kotlinx.coroutines.launch
import logging.Logger2
import org.koin.androidx.compose.koinViewModel
import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

@Composable
fun EnterRecoveryCodeRoute(
    sharedViewModel: SharedViewModel,
    onStepStarted: () -> Unit,
    navigateToNextRoute: suspend () -> Unit,
) {
    // A Unit key makes this run once each time the route enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        onStepStarted()
    }

    LockOrientation()
    val context = LocalContext.current
    // The view model below is scoped to this owner, so without one the route throws an
    // IllegalStateException instead of building an unscoped view model.
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val coroutineScope = rememberCoroutineScope()

    val recoveryCodeViewModel: RecoveryCodeViewModel = koinViewModel(viewModelStoreOwner = viewModelStoreOwner)

    // Try a recovery code saved as a password in the credential manager
    LaunchedEffect(Unit) {
        val credentialManager = CredentialManager.create(context)
        val email = sharedViewModel.onboardingClientState.value.email
        // Passing the email as the allowed user id limits the offered passwords to that account;
        // with no email, any saved password may be offered.
        val passwordRequestOption = if (email != null) {
            GetPasswordOption(setOf(email))
        } else {
            GetPasswordOption()
        }
        val getCredRequest = GetCredentialRequest(
            listOf(passwordRequestOption)
        )

        try {
            val getCredResponse = credentialManager.getCredential(context, getCredRequest)
            val credential = getCredResponse.credential
            // Only password credentials are used; any other credential type is ignored and the
            // user can still type the code by hand.
            if (credential is PasswordCredential) {
                recoveryCodeViewModel.updateCode(credential.password)
                recoveryCodeViewModel.verify(navigateToNextRoute)
            }
        } catch (e: GetCredentialCancellationException) {
            Logger2.log("User cancelled the request")
        } catch (e: NoCredentialException) {
            Logger2.log("Credentials not found")
        } catch (e: GetCredentialException) {
            Logger2.log("Error fetching the credentials: $e")
        }
    }

    val uiState by recoveryCodeViewModel.uiState.collectAsStateWithLifecycle()
    // Keying remember on the view model keeps each callback the same across recompositions, so the
    // screen is not handed new lambdas each time.
    val onCodeChange = remember(recoveryCodeViewModel) { recoveryCodeViewModel::updateCode }
    val onBack: () -> Unit = remember(recoveryCodeViewModel) { { recoveryCodeViewModel.reset() } }
    val onVerify: () -> Unit = remember(recoveryCodeViewModel, navigateToNextRoute) {
        {
            recoveryCodeViewModel.verify(navigateToNextRoute)
        }
    }
    // Replaces the shared onboarding state with ForceRecoveryCodeGeneration, keeping only the
    // email, and then navigates. The coroutine belongs to this composition, so leaving it cancels
    // any pending navigation.
    val onStart: () -> Unit = remember(coroutineScope, sharedViewModel, navigateToNextRoute) {
        {
            coroutineScope.launch {
                sharedViewModel.onboardingClientState.value.let { state ->
                    sharedViewModel.onboardingClientState.value = OnboardingState.ForceRecoveryCodeGeneration(
                        email = state.email
                    )
                }
                navigateToNextRoute()
            }
        }
    }
    // Moves on without changing the shared onboarding state.
    val onSecondary: () -> Unit = remember(coroutineScope, navigateToNextRoute) {
        {
            coroutineScope.launch {
                navigateToNextRoute()
            }
        }
    }

    EnterRecoveryCodeScreen(
        uiState,
        onCodeChange,
        onBack,
        onVerify,
        onStart,
        onSecondary,
    )
}

/**
 * A serializable data object can act as a type-safe navigation route, and its graph value places
 * it in the onboarding graph.
 */
@Serializable
data object EnterRecoveryCodeDestination : NavigationRoute {
    override val graph: NavigationGraph = NavigationGraph.ONBOARDING
}
