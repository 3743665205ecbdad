/*
 * Serializable image metadata; JSON keys mimetype, w and h map to the Kotlin property names, and a
 * missing width or height becomes null.
 */
package com.fenlavel.chat.booper.json.accountdata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class ImageInfo(
    @SerialName("mimetype") val mimeType: String?,
    val size: Long?,
    @SerialName("w") val width: Int? = null,
    @SerialName("h") val height: Int? = null,
)
