package com.fenlavel.chat.booper.sdk

import shared.Callback
import shared.Handle

/**
 * Suspends until the native call answers through its callback; no value is returned.
 */
internal suspend fun FFIBeeperSdk.acceptVerification2(txnId: String) {
  awaitSdkUnit { callback -> acceptVerification2(this, txnId, callback) }
}

private fun acceptVerification2(
  sdk: FFIBeeperSdk,
  txnId: String,
  callback: Callback,
): Handle {
  // The request counter is only read here, its value is not used.
  FfiBridgeUtils.requestCounter
  return sdk.api.acceptVerification(txnId, callback)
}
