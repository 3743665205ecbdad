package com.fenlavel.database.persistent.matrix.rooms

import com.fenlavel.database.persistent.messages.MessageExpiryType

/**
 * Null, and any level other than these two, returns false.
 */
fun isSupported(roomFeatures: CapabilitySupportLevel?): Boolean {
  return roomFeatures == CapabilitySupportLevel.PartialSupport ||
    roomFeatures == CapabilitySupportLevel.FullySupported
}

fun isFullySupported(roomFeatures: CapabilitySupportLevel?): Boolean {
  return roomFeatures == CapabilitySupportLevel.FullySupported
}

/**
 * Only expiry after send is listed, with room override disabled.
 */
val defaultFeatures =
  RoomFeatures(
    expiryFeatures =
      RoomMessageExpiryFeatures(
        supportedTypes = listOf(MessageExpiryType.AFTER_SEND),
        maxAge = null,
        disableRoomOverride = true,
      )
  )
