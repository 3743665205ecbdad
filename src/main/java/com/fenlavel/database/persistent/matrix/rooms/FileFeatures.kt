/*
 * Serializable file capabilities: a support level per MIME key, plus single optional limits that
 * sit beside that whole map.
 */
package com.fenlavel.database.persistent.matrix.rooms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only mime_types lacks a default, so decoding needs that key, while any other key may be absent
 * and becomes null.
 */
@Serializable
data class FileFeatures(
  // Maps mime -> CapabilitySupportLevel.
  @SerialName("mime_types") val mimeTypes: Map<String, CapabilitySupportLevel>,
  @SerialName("caption") val caption: CapabilitySupportLevel? = null,
  @SerialName("max_caption_length") val maxCaptionLength: Int? = null,
  @SerialName("max_size") val maxSize: Long? = null,
  @SerialName("max_width") val maxWidth: Int? = null,
  @SerialName("max_height") val maxHeight: Int? = null,
  @SerialName("max_duration") val maxDuration: Int? = null,
  @SerialName("view_once") val viewOnce: Boolean? = null,
)
