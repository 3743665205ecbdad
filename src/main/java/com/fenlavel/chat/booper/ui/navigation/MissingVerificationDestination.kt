/*
 * Shows the screen for a signed-in device that still needs verification, and sends the user onward
 * from it. MissingVerificationRoute gets the shared and verification view models and passes the
 * verification state and callbacks to MissingVerificationContent. Once the state reaches
 * DoneState, it replaces the top destination with the inbox. Sign-out goes through a confirmation
 * dialog whose visibility lives in a LogoutState handed down by a composition local. Both retry
 * paths cancel verification first, then clear the back stack and open recovery code entry.
 */
package com.fenlavel.chat.booper.ui.navigation

import android.Manifest
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.chat.booper.verification.view.emojiVerificationScreen
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.fenlavel.chat.booper.onboarding.LocalProvidersHolder
import com.fenlavel.chat.booper.onboarding.LogoutState
import com.fenlavel.chat.booper.onboarding.OnboardingTopBarConfig
import com.fenlavel.chat.booper.onboarding.login.view.QrLoginResult
import com.fenlavel.chat.booper.onboarding.login.view.VerificationScreen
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
 * Holds the view models, navigation and coroutine scope here, so the content composable only
 * receives state and callbacks.
 */
@Composable
fun MissingVerificationRoute() {
    val navigation = LocalNavigationStateHolder.current
    val viewModel = koinViewModel<SharedViewModel>()
    val actionScope = rememberCoroutineScope()
    // The view model is created with the verification_only flow name as its parameter.
    val verificationViewModel =
        koinViewModel<VerifyThisDeviceViewModel>(
            parameters = { parametersOf(OnboardingFlow.verification_only.name) },
        )

    val state = verificationViewModel.state.collectAsState()
    val doneState = state.value
    // Keyed on the current state value, so the effect reruns on each state change and navigates
    // only when DoneState arrives; replaceTop keeps this screen off the back stack.
    LaunchedEffect(doneState) {
        if (state.value is VerifyDeviceState.DoneState) {
            navigation.replaceTop(InboxAndConversationBaseDestination)
        }
    }

    val onboardingState = viewModel.onboardingClientState.collectAsState().value
    val email = onboardingState.email

    // Remembered so the dialog flag and top bar config survive recomposition; the content opens
    // the dialog through the provided local and this route closes it.
    val logoutState =
        remember {
            LogoutState(
                configState = mutableStateOf(OnboardingTopBarConfig()),
                showLogoutDialogState = mutableStateOf(false),
            )
        }

    if (logoutState.showLogoutDialogState.value) {
        // Falls back to a fixed label when the email is null, although in that case no sign-out
        // button is shown to open the dialog.
        LogoutDialog(
            email = email ?: "your account",
            onConfirm = remember(actionScope, viewModel) {
                {
                    // The dialog is hidden before sign-out starts, so it does not stay on screen
                    // while the suspend call runs.
                    logoutState.showLogoutDialogState.value = false
                    actionScope.launch { viewModel.signOut() }
                }
            },
            onDismiss = remember { { logoutState.showLogoutDialogState.value = false } },
        )
    }

    CompositionLocalProvider(LocalProvidersHolder provides logoutState) {
        // The content reads the logout state back from the provided local.
        val providedLogoutState = LocalProvidersHolder.current
        MissingVerificationContent(
            state = state.value,
            viewModel = verificationViewModel,
            onIpcVerificationSuccessAcknowledged = verificationViewModel::onIpcAcknowledged,
            onSignOut = email?.let {
                { providedLogoutState.showLogoutDialogState.value = true }
            },
            retryVerification = {
                actionScope.launch {
                    // Cancelling is awaited before any navigation; clear then empties the stack so
                    // the recovery code screen is opened on a fresh stack.
                    verificationViewModel.cancelVerificationToExit()
                    navigation.clear()
                    navigation.navigateTo(EnterRecoveryCodeDestination, false)
                }
            },
            retrySecondaryVerification = {
                actionScope.launch {
                    // Same steps as retryVerification, passed separately because the content uses
                    // it for the error state's button.
                    verificationViewModel.cancelVerificationToExit()
                    navigation.clear()
                    navigation.navigateTo(EnterRecoveryCodeDestination, false)
                }
            },
        )
    }
}

/**
 * The verify-this-device content: the other device's QR code is scanned (or emoji verification
 * asked for), the emojis compared, the IPC success acknowledged or the failure shown; the recovery
 * code and signing out stay offered below. The view model starts verification by itself.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun MissingVerificationContent(
    state: VerifyDeviceState,
    viewModel: VerifyThisDeviceViewModel,
    onIpcVerificationSuccessAcknowledged: () -> Unit,
    onSignOut: (() -> Unit)?,
    retryVerification: () -> Unit,
    retrySecondaryVerification: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Each verification state picks its own body; any state not matched here falls to the QR
        // scanning screen, with emoji verification offered as an alternative.
        when (state) {
            is VerifyDeviceState.VerifyingEmojiSasState -> emojiVerificationScreen(
                sasEmojis = state.emojiPayload,
                onEmojiMatchClicked = viewModel::onEmojiVerificationMatchConfirmed,
                onEmojiMismatchClicked = { viewModel.cancelVerification(QrLoginResult.EmojiMismatch) },
                onTryAnotherWayClicked = retryVerification,
            )
            VerifyDeviceState.ExplainIpcSuccessState -> Button(onClick = onIpcVerificationSuccessAcknowledged) {
                Text(stringResource(R.string.action_continue))
            }
            is VerifyDeviceState.ErrorState -> {
                Text(stringResource(R.string.verification_failed), style = MaterialTheme.typography.bodyLarge)
                Button(onClick = retrySecondaryVerification) {
                    Text(stringResource(R.string.verification_enter_recovery_key))
                }
            }
            // Renders nothing here, because the route's effect navigates away on this state.
            VerifyDeviceState.DoneState -> Unit
            else -> VerificationScreen(
                cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA),
                showEmojiVerification = true,
                onRequestEmojiVerificationClicked = viewModel::requestEmojiVerification,
                onQrCodeDetected = viewModel::verifyScannedQrCode,
            )
        }
        // The error state already shows its own recovery key button, so this one is skipped there
        // to avoid showing it twice.
        if (state !is VerifyDeviceState.ErrorState) {
            TextButton(onClick = retryVerification) {
                Text(stringResource(R.string.verification_enter_recovery_key))
            }
        }
        // Shown only when the route passes a callback, that is, when an email is known.
        onSignOut?.let { TextButton(onClick = it) { Text(stringResource(R.string.sign_out)) } }
    }
}

@Serializable
data object MissingVerificationDestination : NavigationRoute
