/*
 * Holds three optional Long values from the JSON keys at_ts, updated_ts and at_order; a missing
 * key decodes to null.
 */
package com.fenlavel.database.persistent.chat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Done(
    @SerialName("at_ts") val atTs: Long? = null,
    @SerialName("updated_ts") val updatedTs: Long? = null,
    @SerialName("at_order") val atOrder: Long? = null,
)
