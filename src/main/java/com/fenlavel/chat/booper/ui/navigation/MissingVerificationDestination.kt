package com.fenlavel.chat.booper.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.fenlavel.chat.booper.onboarding.LocalProvidersHolder
import com.fenlavel.chat.booper.onboarding.LogoutState
import com.fenlavel.chat.booper.onboarding.OnboardingTopBarConfig
import com.fenlavel.chat.booper.onboarding.login.view.VerifyDeviceState
import com.fenlavel.chat.booper.onboarding.login.view.VerifyThisDeviceViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.onboarding.EnterRecoveryCodeDestination
import kotlinx.coroutines.launch
import logout.LogoutDialog
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import kotlinx.serialization.Serializable

/**
 * Shown while this device is unverified. It swaps itself for the inbox once verification reaches
 * DoneState.
 */
@Composable
fun MissingVerificationRoute() {
    val navigation = LocalNavigationStateHolder.current
    val viewModel = koinViewModel<SharedViewModel>()
    val actionScope = rememberCoroutineScope()
    val verificationViewModel =
        koinViewModel<VerifyThisDeviceViewModel>(
            parameters = { parametersOf(OnboardingFlow.verification_only.name) },
        )

    val state = verificationViewModel.state.collectAsState()
    val doneState = state.value
    // Keyed on the collected value, so the check runs again each time the verification state
    // changes.
    LaunchedEffect(doneState) {
        if (state.value is VerifyDeviceState.DoneState) {
            // replaceTop swaps this route out rather than stacking the inbox on top of it.
            navigation.replaceTop(InboxAndConversationBaseDestination)
        }
    }

    val onboardingState = viewModel.onboardingClientState.collectAsState().value
    val email = onboardingState.email

    // remember keeps one LogoutState across recompositions, so the dialog flag survives redraws.
    val logoutState =
        remember {
            LogoutState(
                configState = mutableStateOf(OnboardingTopBarConfig()),
                showLogoutDialogState = mutableStateOf(false),
            )
        }

    if (logoutState.showLogoutDialogState.value) {
        LogoutDialog(
            email = email ?: "your account",
            onConfirm = remember(actionScope, viewModel) {
                {
                    // The dialog is hidden before sign-out starts, so it is not left open while
                    // signOut runs.
                    logoutState.showLogoutDialogState.value = false
                    // rememberCoroutineScope ties this job to the route's composition, so leaving
                    // the route cancels it.
                    actionScope.launch { viewModel.signOut() }
                }
            },
            onDismiss = remember { { logoutState.showLogoutDialogState.value = false } },
        )
    }

    CompositionLocalProvider(LocalProvidersHolder provides logoutState) {
        // The content reads the logout state back from the provided local.
        val providedLogoutState = LocalProvidersHolder.current
        // onSignOut is null when no email is known, so the content gets no sign-out action then.
        MissingVerificationRouteContent(
            state = state.value,
            viewModel = verificationViewModel,
            onIpcVerificationSuccessAcknowledged = verificationViewModel::onIpcAcknowledged,
            onSignOut = email?.let {
                { providedLogoutState.showLogoutDialogState.value = true }
            },
            retryVerification = {
                actionScope.launch {
                    // Verification is completed first. The back stack is then cleared, so the
                    // recovery-code screen becomes the only destination.
                    verificationViewModel.completeVerification()
                    navigation.clear()
                    navigation.navigateTo(EnterRecoveryCodeDestination, false)
                }
            },
            retrySecondaryVerification = {
                actionScope.launch {
                    // Same steps as retryVerification.
                    verificationViewModel.completeVerification()
                    navigation.clear()
                    navigation.navigateTo(EnterRecoveryCodeDestination, false)
                }
            },
        )
    }
}

/**
 * Serializable so the route can be encoded with kotlinx.serialization.
 */
@Serializable
data object MissingVerificationDestination : NavigationRoute
