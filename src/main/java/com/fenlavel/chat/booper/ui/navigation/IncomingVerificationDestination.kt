/*
 * Hosts verification of another device. The route collects the view model's state and forwards the
 * screen's callbacks to the view model. When the state becomes Done or Cancelled, it shows a long
 * toast and calls replaceTop with the inbox base destination. Two callbacks write new Accepted
 * states straight into the view model's state, which swaps the verification method without calling
 * the view model.
 */
package com.fenlavel.chat.booper.ui.navigation

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.fenlavel.android.R
import com.fenlavel.chat.booper.verification.view.VerifyAnotherDeviceScreen
import com.fenlavel.chat.booper.verification.viewmodel.VerificationMethod
import com.fenlavel.chat.booper.verification.viewmodel.VerifyAnotherDeviceState
import com.fenlavel.chat.booper.verification.viewmodel.VerifyAnotherDeviceViewModel
import org.koin.androidx.compose.koinViewModel
import kotlinx.serialization.Serializable

@Composable
fun IncomingVerificationRoute() {
    val beeperNavigation = LocalBeeperNavigation.current
    val viewModel = koinViewModel<VerifyAnotherDeviceViewModel>(
        viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        },
    )
    val context = LocalContext.current
    // One collected state feeds both the effect below and the screen, so both see the same value.
    val state = viewModel.state.collectAsState()

    // Keyed on the state value, so the effect reruns for each distinct state. Only Done and
    // Cancelled act, and every other state does nothing.
    LaunchedEffect(state.value) {
        when {
            state.value is VerifyAnotherDeviceState.Done -> {
                Toast
                    .makeText(
                        context,
                        context.getString(R.string.toast_verification_complete),
                        Toast.LENGTH_LONG,
                    )
                    .show()
                beeperNavigation.replaceTop(InboxAndConversationBaseDestination)
            }

            state.value is VerifyAnotherDeviceState.Cancelled -> {
                Toast
                    .makeText(
                        context,
                        context.getString(R.string.toast_verification_cancelled),
                        Toast.LENGTH_LONG,
                    )
                    .show()
                beeperNavigation.replaceTop(InboxAndConversationBaseDestination)
            }
        }
    }

    VerifyAnotherDeviceScreen(
        state = state.value,
        onVerificationAccepted = { viewModel.acceptVerificationRequest(it.activeTransactionId) },
        onQrCodeDetected = viewModel::verifyScannedQRCode,
        onQrCodeReadingCancelled = viewModel::cancelVerification,
        onGoogleQrCodeReadingCancelled = viewModel::cancelVerificationFromExternalQrReader,
        // Without the Play services camera the in-app scanner takes over the same transaction.
        onGoogleQRCameraUnavailable = {
            (viewModel.state.value as? VerifyAnotherDeviceState.Accepted)?.let {
                // Does nothing unless the state is Accepted. The transaction id, SAS support and
                // alternative method stay as they are, and only the method changes.
                viewModel.state.value = VerifyAnotherDeviceState.Accepted(it.activeTransactionId, it.supportsSAS, VerificationMethod.WithBeeperScanner(it.activeTransactionId), it.alternativeMethod)
            }
        },
        onScanQRCodeRequested = { switchToAlternativeMethod(viewModel) },
        onRequestEmojiVerificationClicked = { viewModel.requestEmojiVerification(null) },
        onEmojiMatchClicked = viewModel::onEmojiVerificationMatchConfirmed,
        onEmojiMismatchClicked = viewModel::cancelVerification,
        onTryAnotherWayClicked = { switchToAlternativeMethod(viewModel) },
    )
}

/** Shows the accepted transaction's other method (scanning instead of showing a code, or back), keeping the current one as the alternative. */
private fun switchToAlternativeMethod(viewModel: VerifyAnotherDeviceViewModel) {
    // Returns without changing anything when the state is not Accepted.
    val accepted = viewModel.state.value as? VerifyAnotherDeviceState.Accepted ?: return
    // With no alternative method there is nothing to swap to, so the state stays as it is.
    val other = accepted.alternativeMethod ?: return
    // Example: method A with alternative B becomes method B with alternative A, and a second call
    // restores A.
    viewModel.state.value = VerifyAnotherDeviceState.Accepted(accepted.activeTransactionId, accepted.supportsSAS, other, accepted.method)
}

/**
 * The route has no arguments, so every reference is the same destination.
 */
@Serializable
data object IncomingVerificationDestination : NavigationRoute
