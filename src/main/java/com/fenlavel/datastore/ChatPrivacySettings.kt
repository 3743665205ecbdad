/*
 * Holds two serializable privacy switches for a chat, both off when omitted, with equality and
 * hashing based on their values.
 */
package com.fenlavel.datastore

import kotlinx.serialization.Serializable

@Serializable
class ChatPrivacySettings(
    val obscure: Boolean = false,
    val lock: Boolean = false,
) {
    override fun toString(): String = "ChatPrivacySettings(obscure=$obscure, lock=$lock)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatPrivacySettings) return false
        if (obscure != other.obscure) return false
        if (lock != other.lock) return false
        return true
    }

    override fun hashCode(): Int {
        var result = obscure.hashCode()
        // Mixes both fields with the usual 31 multiplier, so settings that compare equal also hash
        // equally.
        result = result * 31 + lock.hashCode()
        return result
    }

    companion object {
        @JvmField
        val DEFAULT: ChatPrivacySettings = ChatPrivacySettings()
    }
}
