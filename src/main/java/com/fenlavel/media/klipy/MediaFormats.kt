/*
 * Holds a required gif format and an optional tinygif format, which is null when the field is
 * missing.
 */
package com.fenlavel.media.klipy

import kotlinx.serialization.Serializable

@Serializable
data class MediaFormats(
    val gif: Format,
    val tinygif: Format? = null,
)
