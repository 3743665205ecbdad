/*
 * Composable destination for verifying another device. It collects the verification view model's
 * uiState, builds a remembered VerificationUiNavigator and VerificationUiCallbacks, and renders
 * VerifyAnotherDeviceScreen. Scanned bytes and confirmation go to view model methods. Two inline
 * lambdas switch between Overview, Request and Detail steps by writing uiState directly, and each
 * does nothing unless the state is Active in the expected step.
 */
package com.fenlavel.chat.booper.ui.compose

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.fenlavel.chat.booper.verification.view.VerifyAnotherDeviceScreen
import com.fenlavel.chat.booper.verification.viewmodel.VerificationStep
import com.fenlavel.chat.booper.verification.viewmodel.VerificationUiState
import com.fenlavel.chat.booper.verification.viewmodel.VerifyAnotherDeviceViewModel

class VerifyAnotherDeviceDestination(
  private val verificationViewModel: VerifyAnotherDeviceViewModel,
  private val navController: NavHostController,
) {

  @Composable
  operator fun invoke(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
  ) {
    val context: Context = LocalContext.current
    // collectAsState subscribes to the flow and recomposes this function whenever uiState emits a
    // new value.
    val stateFlowValue = this@VerifyAnotherDeviceDestination.verificationViewModel.uiState.collectAsState()
    val state: VerificationUiState = stateFlowValue.value
    // Keyed on the State holder, context and controller, so the navigator is rebuilt only when one
    // of these changes, not on every emission.
    val onStateChange = remember(stateFlowValue, context, this@VerifyAnotherDeviceDestination.navController) {
      VerificationUiNavigator(stateFlowValue, context, this@VerifyAnotherDeviceDestination.navController)
    }
    LaunchedEffect(state, onStateChange)
    val verificationState: VerificationUiState = stateFlowValue.value
    // Keyed only on the view model, so the callbacks object survives recompositions caused by
    // state changes.
    val callbacks = remember(this@VerifyAnotherDeviceDestination.verificationViewModel) {
      VerificationUiCallbacks(this@VerifyAnotherDeviceDestination.verificationViewModel)
    }
    VerifyAnotherDeviceScreen(
      verificationState,
      callbacks,
      { bytes: ByteArray -> this@VerifyAnotherDeviceDestination.verificationViewModel.handleScannedBytes(bytes) },
      { this@VerifyAnotherDeviceDestination.verificationViewModel.confirmVerification() },
      {
        // From the overview step, move on to a request step for the same id
        val stateFlow = this@VerifyAnotherDeviceDestination.verificationViewModel.uiState
        val current = stateFlow.value
        if (current is VerificationUiState.Active) {
          if (current.step is VerificationStep.Overview) {
            val id = current.id
            // The Request step reuses the same id with null and 0 as its other arguments, and the
            // new Active state gets null as its third argument.
            stateFlow.value = VerificationUiState.Active(id, VerificationStep.Request(id, null, 0), null)
          }
        }
      },
      {
        // From the detail step, go back to the overview step it was opened from
        val stateFlow = this@VerifyAnotherDeviceDestination.verificationViewModel.uiState
        val current = stateFlow.value
        if (current is VerificationUiState.Active) {
          val step = current.step
          if (step is VerificationStep.Detail) {
            val previous = current.previousStep
            if (previous is VerificationStep.Overview) {
              // Active is rebuilt with the stored Overview as its step and the Detail being left
              // as its third argument; any other previous step leaves the state unchanged.
              stateFlow.value = VerificationUiState.Active(current.id, previous, step)
            }
          }
        }
      },
    )
  }
}
