/*
 * Serializable holder for one media URL read from a JSON response.
 */
package com.fenlavel.media.klipy

import kotlinx.serialization.Serializable

@Serializable
data class Format(
    val url: String
)
