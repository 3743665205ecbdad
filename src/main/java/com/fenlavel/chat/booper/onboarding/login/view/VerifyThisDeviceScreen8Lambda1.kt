/*
 * Stateless shared zero-argument callback; each call returns immediately without touching
 * anything.
 */
package com.fenlavel.chat.booper.onboarding.login.view

/**
 * No-op callback.
 */
internal object VerifyThisDeviceScreen8Lambda1 : () -> Unit {
  public override operator fun invoke() {
  }
}
