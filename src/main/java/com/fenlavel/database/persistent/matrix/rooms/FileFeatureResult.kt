/*
 * Pairs one message type and MIME type with a support level, plus the optional limits FileFeatures
 * also carries.
 */
package com.fenlavel.database.persistent.matrix.rooms

data class FileFeatureResult(
  val msgType: CapabilityMsgType,
  val mimeType: String,
  val supportLevel: CapabilitySupportLevel,
  val caption: CapabilitySupportLevel?,
  val maxCaptionLength: Int?,
  val maxSize: Long?,
  val maxWidth: Int?,
  val maxHeight: Int?,
  val maxDuration: Int?,
  val viewOnce: Boolean?,
)
