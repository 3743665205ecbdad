package com.fenlavel.chat.booper.ui.navigation.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import com.fenlavel.chat.booper.onboarding.LocalProvidersHolder
import com.fenlavel.chat.booper.onboarding.LockOrientation
import com.fenlavel.chat.booper.onboarding.login.view.VerifyDeviceState
import com.fenlavel.chat.booper.onboarding.login.view.VerifyThisDeviceViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.MissingVerificationContent
import kotlinx.coroutines.launch

/**
 * The onboarding's device verification step: the verify-this-device content (the view model starts
 * verification by itself), moving on once this device is verified; the recovery code is offered
 * instead, and signing out asks the onboarding's logout dialog.
 */
@Composable
fun VerifyRoute(
    sharedViewModel: SharedViewModel,
    viewModel: VerifyThisDeviceViewModel,
    onStepStarted: () -> Unit,
    navigateToEnterRecoveryCode: () -> Unit,
    navigateToNextRoute: suspend () -> Unit,
) {
    // Keyed on Unit, so this runs once each time the route enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { onStepStarted() }
    LockOrientation()
    val scope = rememberCoroutineScope()
    val state by viewModel.state.collectAsState()
    // Keyed on state, so the effect restarts on each state change and only DoneState triggers
    // navigation.
    LaunchedEffect(state) {
        if (state is VerifyDeviceState.DoneState) navigateToNextRoute()
    }
    val onboardingState by sharedViewModel.onboardingClientState.collectAsState()
    val logoutState = LocalProvidersHolder.current
    val useRecoveryCode = {
        scope.launch {
            // Navigation waits until the running verification is cancelled. The coroutine is
            // cancelled if the route leaves composition.
            viewModel.cancelVerificationToExit()
            navigateToEnterRecoveryCode()
        }
        Unit
    }

    MissingVerificationContent(
        state = state,
        viewModel = viewModel,
        onIpcVerificationSuccessAcknowledged = viewModel::onIpcAcknowledged,
        onSignOut = onboardingState.email?.let { { logoutState.showLogoutDialogState.value = true } },
        retryVerification = useRecoveryCode,
        retrySecondaryVerification = useRecoveryCode,
    )
}
