package com.fenlavel.chat.booper.ui.navigation

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.fenlavel.android.R
import com.fenlavel.chat.booper.verification.view.VerifyAnotherDeviceScreen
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
    val state = viewModel.state.collectAsState()

    // Keyed on the state value, so this reruns on every new state. Only Done and Cancelled act
    // here; all other states are left to the screen.
    LaunchedEffect(state.value) {
        when {
            // The toast is built from the captured context before navigation leaves this route.
            state.value is VerifyAnotherDeviceState.Done -> {
                Toast
                    .makeText(
                        context,
                        context.getString(R.string.toast_verification_complete),
                        Toast.LENGTH_LONG,
                    )
                    .show()
                // Swaps this verification entry for the base destination rather than pushing on
                // top of it.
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
                // Cancelled ends the same way as Done; only the toast text differs.
                beeperNavigation.replaceTop(InboxAndConversationBaseDestination)
            }
        }
    }

    // Every user action goes straight to the view model. The screen only renders state.value.
    VerifyAnotherDeviceScreen(
        state = state.value,
        onQrCodeScanned = viewModel::handleScannedQrCode,
        onCodeEntered = viewModel::submitCode,
        onAcceptRequest = viewModel::acceptRequest,
        onDeclineRequest = viewModel::declineRequest,
        onStartSas = viewModel::startSas,
        onShowQrCode = viewModel::showQrCode,
        onScanQrCode = viewModel::scanQrCode,
        onConfirmMatch = viewModel::confirmMatch,
        onRejectMatch = viewModel::rejectMatch,
        onCancel = viewModel::cancel,
    )
}

/**
 * Serializable route without arguments, used as a navigation key.
 */
@Serializable
data object IncomingVerificationDestination : NavigationRoute
