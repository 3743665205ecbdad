/*
 * Singleton passed as onContinueAfterDone by VerifyThisDeviceScreenLambda7; its body is empty and
 * holds no state.
 */
package com.fenlavel.chat.booper.onboarding.login.view

internal object VerifyThisDeviceScreen7Lambda6 : () -> Unit {
  public override operator fun invoke() {
  }
}
