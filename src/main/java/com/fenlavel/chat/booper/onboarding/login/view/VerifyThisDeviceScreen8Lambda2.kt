/*
 * Stateless singleton zero-argument callback whose empty body makes every call a no-op.
 */
package com.fenlavel.chat.booper.onboarding.login.view

internal object VerifyThisDeviceScreen8Lambda2 : () -> Unit {
  public override operator fun invoke() {
  }
}
