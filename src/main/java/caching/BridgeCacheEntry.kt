package caching

import com.fenlavel.chat.booper.bridges.CachedCapabilities
import com.fenlavel.chat.booper.bridges.api.ProvisioningCapabilities

/** Capabilities a bridge answered stay fresh for half an hour. */
const val CAPABILITIES_TTL_MS = 1800000L

/** A refresh that brought nothing is tried again after five seconds. */
const val EMPTY_CAPABILITIES_TTL_MS = 5000L

/**
 * The cache entry after a refresh: fresh capabilities for the full TTL; without them, the previous
 * entry's capabilities (stale, but better than none) or null, until the short retry TTL runs out.
 * The same as AppHelpers.cacheCapabilities (the shipped merged holder's form, out of the build with
 * the start's cycle), whose TTLs these are.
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
