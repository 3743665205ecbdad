package com.fenlavel.chat.booper.onboarding.login.view

/**
 * No-op callback taking a byte array.
 */
internal object VerifyThisDeviceScreen7Lambda3 : (ByteArray) -> Unit {
  /**
   * The byte array argument is never read, stored or modified here.
   */
  public override operator fun invoke(p1: ByteArray) {
  }
}
