/*
 * Immutable record of a bridge's id, account limit and enabled switch, with hand-written equality,
 * hashing and text over exactly those three values.
 */
package com.fenlavel.chat.booper.sdk

public class BridgeFeatureFlags(
    public val id: String,
    public val maxAccounts: Int,
    public val enabled: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BridgeFeatureFlags) return false
        if (id != other.id) return false
        if (enabled != other.enabled) return false
        return maxAccounts == other.maxAccounts
    }

    /**
     * Hashing mixes id, then enabled, then maxAccounts with multiplier 31, the same fields equals
     * compares, so equal instances always hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + enabled.hashCode()
        return 31 * result + maxAccounts
    }

    override fun toString(): String =
        "BridgeFeatureFlags(id=$id, enabled=$enabled, maxAccounts=$maxAccounts)"
}
