/*
 * Composable body that draws VerifyThisDeviceScreen in VerificationState.Default with all seven
 * callbacks taken from the VerifyThisDeviceScreen7Lambda singletons, onBack included. By contrast,
 * VerifyThisDeviceScreenLambda3 uses an inline lambda for onBack. onStartSasVerification receives
 * the one that accepts a ByteArray.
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
internal object VerifyThisDeviceScreenLambda7 : (Composer, Int) -> Unit {
  public override operator fun invoke(p1: Composer, p2: Int) {
    // Rendering is skipped, via p1.y(), only when the low two bits of p2 equal 2 and p1.u()
    // returns true; p2 = 0 gives 0 and renders.
    if ((p2 and 3) == 2 && p1.u()) {
      p1.y()
    } else {
      if (androidx.compose.runtime.ComposerKt.g()) {
        androidx.compose.runtime.ComposerKt.k(-355463581, p2, -1, "com.fenlavel.chat.booper.onboarding.login.view.ComposableSingletons${'$'}VerifyThisDeviceScreenKt.lambda-5.<anonymous> (VerifyThisDeviceScreen.kt:483)")
      }
      VerifyThisDeviceScreen(
          state = VerificationState.Default,
          onUpdateCrossSigningAndEstablishTrust = VerifyThisDeviceScreen7Lambda1,
          onRequestVerificationFromOtherDevice = VerifyThisDeviceScreen7Lambda2,
          onStartSasVerification = VerifyThisDeviceScreen7Lambda3,
          onContinueAfterRequest = VerifyThisDeviceScreen7Lambda4,
          onContinueAfterAccept = VerifyThisDeviceScreen7Lambda5,
          onContinueAfterDone = VerifyThisDeviceScreen7Lambda6,
          onBack = VerifyThisDeviceScreen7Lambda7,
          p2 = p1,
          i = 14380470
      )
      // Matches the g()-gated k call made before the screen, so both calls run under the same g()
      // check.
      if (androidx.compose.runtime.ComposerKt.g()) {
        androidx.compose.runtime.ComposerKt.j()
      }
    }
  }
}
