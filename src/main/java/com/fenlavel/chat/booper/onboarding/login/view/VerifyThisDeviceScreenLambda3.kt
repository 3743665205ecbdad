/*
 * Composable body that draws VerifyThisDeviceScreen in VerificationState.Default, handing it the
 * six VerifyThisDeviceScreen3Lambda objects plus an inline empty lambda for onBack. Work happens
 * only when the skip test fails, and the g()-gated k and j calls bracket the render as a matched
 * pair.
 */
package com.fenlavel.chat.booper.onboarding.login.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.Composer
import verification.VerificationState

/**
 * Renders the verify-this-device screen with callbacks that do nothing.
 */
internal object VerifyThisDeviceScreenLambda3 : (Composer, Int) -> Unit {
  public override operator fun invoke(p1: Composer, p2: Int) {
    // Skip test: needs the low two bits of p2 to equal 2 and p1.u() to be true; p2 = 6 gives 6 and
    // 3 = 2, so only p1.y() runs, while p2 = 7 gives 3 and always renders.
    if ((p2 and 3) == 2 && p1.u()) {
      p1.y()
    } else {
      if (androidx.compose.runtime.ComposerKt.g()) {
        androidx.compose.runtime.ComposerKt.k(-1281909253, p2, -1, "com.fenlavel.chat.booper.onboarding.login.view.ComposableSingletons${'$'}VerifyThisDeviceScreenKt.lambda-11.<anonymous> (VerifyThisDeviceScreen.kt:603)")
      }
      VerifyThisDeviceScreen(
          state = VerificationState.Default,
          onUpdateCrossSigningAndEstablishTrust = VerifyThisDeviceScreen3Lambda1,
          onRequestVerificationFromOtherDevice = VerifyThisDeviceScreen3Lambda2,
          onStartSasVerification = VerifyThisDeviceScreen3Lambda3,
          onContinueAfterRequest = VerifyThisDeviceScreen3Lambda4,
          onContinueAfterAccept = VerifyThisDeviceScreen3Lambda5,
          onContinueAfterDone = VerifyThisDeviceScreen3Lambda6,
          onBack = {
          },
          p2 = p1,
          i = 14380470
      )
      if (androidx.compose.runtime.ComposerKt.g()) {
        androidx.compose.runtime.ComposerKt.j()
      }
    }
  }
}
