package com.fenlavel.database.persistent.matrix.rooms

import com.fenlavel.database.persistent.messages.MessageExpiryType

/** The support-level checks and the default features, under the name their callers use. */
object RoomFeatureSupport {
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
 * Only expiry after send is listed, with no timers and the empty timer omitted (the feature's
 * fields by position: types, timers, omit_empty_timer).
 */
val defaultFeatures =
  RoomFeatures(
    disappearingTimer =
      RoomMessageExpiryFeatures(
        types = listOf(MessageExpiryType.AFTER_SEND),
        timers = null,
        omitEmptyTimer = true,
      )
  )
}

/** RoomFeatureSupport.isSupported as the media transformers read it, on the level. */
val CapabilitySupportLevel.isSupported: Boolean get() = RoomFeatureSupport.isSupported(this)
