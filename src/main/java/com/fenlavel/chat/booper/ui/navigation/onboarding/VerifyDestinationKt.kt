package com.fenlavel.chat.booper.ui.navigation.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import com.fenlavel.chat.booper.onboarding.OnboardingScreenEffects
import com.fenlavel.chat.booper.onboarding.OnboardingState
import com.fenlavel.chat.booper.onboarding.login.view.VerifyDeviceState
import com.fenlavel.chat.booper.onboarding.login.view.VerifyThisDeviceScreen
import com.fenlavel.chat.booper.onboarding.login.view.VerifyThisDeviceViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel
import kotlinx.coroutines.launch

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
    OnboardingScreenEffects()
    val scope = rememberCoroutineScope()
    val state by viewModel.verifyDeviceState.collectAsState()
    // Keyed on state, so the effect restarts on each state change and only DoneState triggers
    // navigation.
    LaunchedEffect(state) {
        if (state is VerifyDeviceState.DoneState) navigateToNextRoute()
    }
    val onboardingState by sharedViewModel.onboardingClientState.collectAsState()
    val devices by viewModel.devices.collectAsState()

    // The unnamed lambdas bind by position, so their order must follow the screen's parameter
    // order.
    VerifyThisDeviceScreen(
        state = state,
        devices = devices,
        email = onboardingState.email,
        onLaunchInitialAction = {
            scope.launch {
                // Navigation waits until this suspend call returns. The coroutine is cancelled if
                // the route leaves composition.
                viewModel.awaitDeviceVerification()
                navigateToEnterRecoveryCode()
            }
        },
        onLaunchLogoutAction = { viewModel.launchLogout() },
        onSelfVerificationSuccessfullyAcknowledged = { viewModel.selfVerificationAnimationComplete() },
        { viewModel.confirmEmojiMatch() },
        { viewModel.rejectEmojiMatch() },
        { viewModel.cancelVerification() },
        { value -> viewModel.onDeviceSelected(value) },
        { viewModel.retryVerification() },
        viewModel::onIpcVerificationSuccessAcknowledged,
        { viewModel.dismissError() },
        {
            // The verification is reset first. The onboarding state is then replaced, keeping the
            // email, before navigating on.
            viewModel.resetVerification()
            // Switch onboarding to forced recovery code generation, then move on.
            scope.launch {
                sharedViewModel.onboardingClientState.value =
                    OnboardingState.ForceRecoveryCodeGeneration(sharedViewModel.onboardingClientState.value.email)
                navigateToNextRoute()
            }
        },
    )
}
