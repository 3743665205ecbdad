package com.fenlavel.chat.booper.sdk

import shared.Callback
import shared.Handle

/**
 * Suspends until the native callback completes; roomId, tag and order pass through to addRoomTag
 * unchanged.
 */
internal suspend fun FFIBeeperSdk.addRoomTag2(roomId: String, tag: String, order: Double) {
  awaitSdkUnit { callback -> addRoomTag2(this, roomId, tag, order, callback) }
}

private fun addRoomTag2(
  sdk: FFIBeeperSdk,
  roomId: String,
  tag: String,
  order: Double,
  callback: Callback,
): Handle {
  // The request counter is only read here, its value is not used.
  FfiBridgeUtils.requestCounter
  return sdk.api.addRoomTag(roomId, tag, order, callback)
}
