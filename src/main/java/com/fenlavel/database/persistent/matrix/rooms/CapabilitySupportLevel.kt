/*
 * Orders support levels from Rejected to FullySupported, serialized as the quoted strings "-2"
 * through "2" rather than as JSON integers.
 */
package com.fenlavel.database.persistent.matrix.rooms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Support levels for capabilities
 */
@Serializable
enum class CapabilitySupportLevel {
    @SerialName("-2")
    Rejected,        // -2

    @SerialName("-1")
    Dropped,         // -1

    @SerialName("0")
    Unsupported,     //  0

    @SerialName("1")
    PartialSupport,  //  1

    @SerialName("2")
    FullySupported   //  2
}
