/*
 * Singleton passed as onContinueAfterRequest by VerifyThisDeviceScreenLambda7; the empty body
 * returns immediately.
 */
package com.fenlavel.chat.booper.onboarding.login.view

internal object VerifyThisDeviceScreen7Lambda4 : () -> Unit {
  public override operator fun invoke() {
  }
}
