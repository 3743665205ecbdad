package com.fenlavel.chat.booper.sdk

/**
 * Unlike its siblings, this calls the API directly, with no callback or handle.
 */
internal suspend fun FFIBeeperSdk.beginResetCrossSigning2(): String {
  // The request counter is only read here, its value is not used.
  FfiBridgeUtils.requestCounter
  return api.beginResetCrossSigning("")
}
