/*
 * Singleton passed as onUpdateCrossSigningAndEstablishTrust by VerifyThisDeviceScreenLambda7;
 * invoking it returns at once.
 */
package com.fenlavel.chat.booper.onboarding.login.view

/**
 * No-op callback.
 */
internal object VerifyThisDeviceScreen7Lambda1 : () -> Unit {
  public override operator fun invoke() {
  }
}
