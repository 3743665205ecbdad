/*
 * Picks which recovery-code screen to show from the state collected from
 * RecoveryCodeGenerationViewModel, and finishes this onboarding step once that state reaches
 * Completed. Generated or Saved states with no error and a known email in SharedViewModel get the
 * info screen; any other Generated or Saved state gets the copy screen. Both screens clear the
 * shared recoveryCodeUnsaved flag when the code is copied. Navigation happens only in the effect
 * at the end, so the composable body stays free of side effects.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController

import com.fenlavel.chat.booper.core.nav.Route
import com.fenlavel.chat.booper.onboarding.newuser.CopyRecoveryCodeScreen
import com.fenlavel.chat.booper.onboarding.newuser.InfoRecoveryCodeScreen
import com.fenlavel.chat.booper.onboarding.newuser.RecoveryCodeGenerationViewModel
import com.fenlavel.chat.booper.onboarding.newuser.RecoveryCodeState
import com.fenlavel.chat.booper.shared.SharedViewModel

import logging.Logger

import org.koin.androidx.compose.koinViewModel

@Composable
internal fun RecoveryCodeGenerationDestination(
    sharedViewModel: SharedViewModel,
    navController: NavController,
) {
    val viewModel = koinViewModel<RecoveryCodeGenerationViewModel>()
    val state = viewModel.state.collectAsState()
    val userRegistered = sharedViewModel.email
    Logger.debug("RecoveryCodeState: ${state.value::class.java} email: $userRegistered")

    when (val stateValue = state.value) {
        // Completed still shows the loading screen, because moving on happens in the
        // LaunchedEffect below rather than here.
        RecoveryCodeState.Initial, RecoveryCodeState.Generating, RecoveryCodeState.Completed -> {
            // Loading state
            RecoveryCodeGenerationLoadingScreen()
        }

        RecoveryCodeState.Saving -> {
            // Saving is told apart from the other loading states only by the true argument.
            RecoveryCodeGenerationLoadingScreen(true)
        }

        is RecoveryCodeState.Generated, is RecoveryCodeState.Saved -> {
            // The error flag is read from whichever of the two types the state is, with false as
            // the fallback; for example, a Saved state with hasError true fails the first cast,
            // yields true from the second and so picks the copy screen.
            val error = (stateValue as? RecoveryCodeState.Generated)?.hasError
                ?: (stateValue as? RecoveryCodeState.Saved)?.hasError ?: false

            // A Generated state without an error still falls to the copy screen when no email has
            // been registered, since the info screen needs a non-null email.
            if (!error && userRegistered != null) {
                InfoRecoveryCodeScreen(
                    state = state.value,
                    email = userRegistered,
                    onCopy = {
                        sharedViewModel.recoveryCodeUnsaved = false
                        viewModel.copyRecoveryCode()
                    },
                    onDownload = { viewModel.saveRecoveryCode() }
                )
            } else {
                // Only this screen offers a dismiss action, and that action leaves for the landing
                // route.
                CopyRecoveryCodeScreen(
                    state = state.value,
                    onCopyRecoveryCode = {
                        sharedViewModel.recoveryCodeUnsaved = false
                        viewModel.copyRecoveryCode()
                    },
                    onSaveRecoveryCode = { viewModel.saveRecoveryCode() },
                    onDismiss = {
                        navController.navigateToRoute(Route.LandingRoute())
                    }
                )
            }
        }

        else -> {
            // Unhandled state
        }
    }

    // Keyed on the state, the effect restarts on every new state but acts only on Completed,
    // clearing onboardingInProgress before it records the step and navigates.
    LaunchedEffect(state.value) {
        if (state.value is RecoveryCodeState.Completed) {
            sharedViewModel.onboardingInProgress = false
            sharedViewModel.completeOnboardingStep("recovery code")
            navigateToNextRoute(navController, sharedViewModel)
        }
    }
}
