/*
 * Supplies the composable content for the this-device verification destination. It gets a
 * VerifyThisDeviceViewModel from Koin, collects its state, and renders VerifyThisDeviceScreen with
 * callbacks that pass user actions to the view model. A LaunchedEffect keyed on the current state
 * runs verifyThisDeviceEffect after each state change. Tapping verify launches a coroutine in a
 * composition-bound scope that waits for awaitIpcReady before navigating to the recovery-code
 * route.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import com.fenlavel.chat.booper.core.nav.Route
import com.fenlavel.chat.booper.onboarding.login.view.VerifyThisDeviceScreen
import com.fenlavel.chat.booper.onboarding.login.view.VerifyThisDeviceState
import com.fenlavel.chat.booper.onboarding.login.view.VerifyThisDeviceViewModel
import com.google.android.gms.internal.mlkit_vision_subject_segmentation.a8_2
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

class VerifyThisDeviceDestination(
    private val navController: NavHostController
) {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val toastEffectScope = rememberCoroutineScope()

        // The view model is created with a single `false` parameter.
        val verifyThisDeviceViewModel: VerifyThisDeviceViewModel = koinViewModel<VerifyThisDeviceViewModel>(
            parameters = { a8_2.u(false) },
        )
        val viewState: State<VerifyThisDeviceState> =
            verifyThisDeviceViewModel.state.collectAsState()
        val verifyState: VerifyThisDeviceState = viewState.value
        LaunchedEffect(verifyState) {
            // The effect is keyed on the state snapshot, so each newly emitted state cancels the
            // previous run and starts a new one. It receives the State holder rather than the
            // snapshot.
            verifyThisDeviceEffect(viewState, navController)
        }

        val verifyThisDeviceState = viewState.value
        VerifyThisDeviceScreen(
            state = verifyThisDeviceState,
            onVerifyClick = {
                toastEffectScope.launch {
                    // Suspends until the view model reports that IPC is ready, so navigation
                    // happens only after this returns. The coroutine is cancelled if the content
                    // leaves composition first.
                    verifyThisDeviceViewModel.awaitIpcReady()
                    // Pops back to the Verify route and removes it too, so pressing back from the
                    // recovery-code screen does not return to verification.
                    val verificationDestination = NavOptions.Builder()
                        .setPopUpTo(Route.Onboarding.Verify.instance.path, inclusive = true)
                        .build()
                    navController.navigate(
                        Route.Onboarding.EnterRecoveryCode.instance.path,
                        verificationDestination
                    )
                }
            },
            onRetry = {
                verifyThisDeviceViewModel.onRetry()
            },
            onCodeReceived = {
                verifyThisDeviceViewModel.onCodeReceived(it)
            },
            onReset = {
                verifyThisDeviceViewModel.onReset()
            },
            onAckVerification = verifyThisDeviceViewModel::onIpcVerificationSuccessAcknowledged,
            onVerifyAgain = {
                verifyThisDeviceViewModel.onVerifyAgain()
            },
            onReportBug = { navigate(navController, Route.ReportBug()) }
        )
    }
}
