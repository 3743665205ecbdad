/*
 * Holds one search result with its id, title and formats, where the formats are read from the JSON
 * key media_formats.
 */
package com.fenlavel.media.klipy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchItem(
    val id: String,
    val title: String,
    @SerialName("media_formats")
    val formats: MediaFormats,
)
