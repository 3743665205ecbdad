package com.fenlavel.chat.booper.bridges

import com.fenlavel.chat.booper.bridges.api.ProvisioningCapabilities

/**
 * Null capabilities are cached too, with timestamp and ttl bounding their age.
 */
data class CachedCapabilities(
    val capabilities: ProvisioningCapabilities?,
    val timestamp: Long,
    val ttl: Long,
) {
    /** Still within its ttl of when it was cached. */
    fun isValid(now: Long = System.currentTimeMillis()): Boolean = now - timestamp < ttl
}
