package com.fenlavel.chat.booper.sdk

import shared.Callback
import shared.Handle

internal suspend fun FFIBeeperSdk.beginUploadFile2(
  roomId: String,
  disableEncryption: Boolean,
): String {
  // Suspends until the native callback delivers the string result of starting an upload in roomId.
  return awaitSdkString { callback -> beginUploadFile2(this, roomId, disableEncryption, callback) }
}

private fun beginUploadFile2(
  sdk: FFIBeeperSdk,
  roomId: String,
  disableEncryption: Boolean,
  callback: Callback,
): Handle {
  // The request counter is only read here, its value is not used.
  FfiBridgeUtils.requestCounter
  return sdk.api.beginFileUpload(roomId, disableEncryption, callback)
}
