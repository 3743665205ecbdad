/*
 * Holds a top-level search reply with a list of results and a required next string.
 */
package com.fenlavel.media.klipy

import kotlinx.serialization.Serializable

@Serializable
data class SearchResponse(
    val next: String,
    val results: List<SearchItem>,
)
