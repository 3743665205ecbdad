/*
 * Singleton passed as onRequestVerificationFromOtherDevice by VerifyThisDeviceScreenLambda7; its
 * empty body changes nothing.
 */
package com.fenlavel.chat.booper.onboarding.login.view

internal object VerifyThisDeviceScreen7Lambda2 : () -> Unit {
  public override operator fun invoke() {
  }
}
