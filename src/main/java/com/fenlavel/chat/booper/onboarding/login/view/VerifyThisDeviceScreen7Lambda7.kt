/*
 * Singleton passed as onBack by VerifyThisDeviceScreenLambda7, so the back action there does
 * nothing.
 */
package com.fenlavel.chat.booper.onboarding.login.view

internal object VerifyThisDeviceScreen7Lambda7 : () -> Unit {
  public override operator fun invoke() {
  }
}
