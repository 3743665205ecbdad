/*
 * Maps the kebab-case trust strings found in serialized payloads to enum constants, and sorts
 * those constants into trusted and untrusted.
 */
package com.fenlavel.chat.booper.ipc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TrustState {
    @SerialName("verified") VERIFIED,
    @SerialName("cross-signed-tofu") CROSS_SIGNED_TOFU,
    @SerialName("cross-signed-verified") CROSS_SIGNED_VERIFIED,
    @SerialName("cross-signed-untrusted") CROSS_SIGNED_UNTRUSTED,
    @SerialName("unverified") UNVERIFIED,
    @SerialName("blacklisted") BLACKLISTED,
    @SerialName("forwarded") FORWARDED,
    @SerialName("invalid") INVALID,
    @SerialName("unknown") UNKNOWN,
    @SerialName("unknown-device") UNKNOWN_DEVICE,
    ;

    val isTrusted: Boolean
        get() = when (this) {
            // Only these three states count as trusted, so every other state, including UNKNOWN,
            // FORWARDED and UNKNOWN_DEVICE, yields false.
            VERIFIED, CROSS_SIGNED_TOFU, CROSS_SIGNED_VERIFIED -> true
            else -> false
        }
}
