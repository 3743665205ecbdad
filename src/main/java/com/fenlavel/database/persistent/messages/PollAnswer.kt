/*
 * A serializable poll answer whose fields map to the JSON keys "id" and "org.matrix.msc1767.text".
 */
package com.fenlavel.database.persistent.messages

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PollAnswer(
    @SerialName("id") val id: String,
    @SerialName("org.matrix.msc1767.text") val text: String,
)
