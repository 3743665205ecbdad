/*
 * Singleton passed as onContinueAfterAccept by VerifyThisDeviceScreenLambda7; calling it has no
 * effect.
 */
package com.fenlavel.chat.booper.onboarding.login.view

internal object VerifyThisDeviceScreen7Lambda5 : () -> Unit {
  public override operator fun invoke() {
  }
}
