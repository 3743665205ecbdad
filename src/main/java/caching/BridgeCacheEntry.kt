package caching

import com.fenlavel.chat.booper.bridges.CachedCapabilities
import com.fenlavel.chat.booper.bridges.api.ProvisioningCapabilities

/** Capabilities a bridge answered stay fresh for an hour. */
const val CAPABILITIES_TTL_MS = 60 * 60 * 1000L

/** A refresh that brought nothing is tried again after a minute. */
const val EMPTY_CAPABILITIES_TTL_MS = 60 * 1000L

/**
 * The cache entry after a refresh: fresh capabilities for the full TTL; without them, the previous
 * entry's capabilities (stale, but better than none) or null, until the short retry TTL runs out.
 */
fun newBridgeCacheEntry(
    capabilities: ProvisioningCapabilities?,
    previous: CachedCapabilities?,
    now: Long = System.currentTimeMillis(),
): CachedCapabilities =
    if (capabilities != null) {
        CachedCapabilities(capabilities, now, CAPABILITIES_TTL_MS)
    } else {
        CachedCapabilities(previous?.capabilities, now, EMPTY_CAPABILITIES_TTL_MS)
    }
