/*
 * Decodes the accept_with_message and accept_with_button keys into optional support levels. Both
 * default to null, so a missing key decodes as null instead of failing.
 */
package com.fenlavel.database.persistent.matrix.rooms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MessageRequestCapabilities(
    @SerialName(value = "accept_with_message")
    val acceptWithMessage: CapabilitySupportLevel? = null,
    @SerialName(value = "accept_with_button")
    val acceptWithButton: CapabilitySupportLevel? = null,
)
