/*
 * Models one oEmbed provider entry read with kotlinx.serialization, mapping snake_case JSON keys
 * to its name and URL and listing its endpoints. The Transient regex fields are not read from
 * JSON; they are computed from the deserialized strings when each object is built.
 */
package com.fenlavel.chat.booper.conversation.linkpreview

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class OembedProvider(
    @SerialName("provider_name")
    val providerName: String,
    @SerialName("provider_url")
    val providerUrl: String,
    val endpoints: List<OembedEndpoint>,
    @Transient
    val fallbackMatcher: Regex =
        Regex("${providerUrl.takeIf { it.isEmpty() || it.endsWith("/") } ?: "$providerUrl/"}.*")
) {
    @Serializable
    data class OembedEndpoint(
        val schemes: List<String>? = null,
        val url: String,
        val discovery: Boolean? = null,
        val formats: List<String>? = null,
        // Turns the wildcard scheme patterns into a single regular expression
        @Transient
        private val matcher: Regex? = schemes?.joinToString("|")
            ?.replace(".", "\\.")
            ?.replace("?", "\\?")
            ?.replace("+", "\\+")
            ?.replace("^", "\\^")
            ?.replace("$", "\\$")
            ?.replace("*", ".*")
            ?.let { Regex(it) }
    )
}
