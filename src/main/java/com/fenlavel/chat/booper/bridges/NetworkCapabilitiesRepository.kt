/*
 * Caches the provisioning capabilities each bridge reports and answers feature questions from
 * them. A lookup first checks capabilityCache; a missing or invalid entry triggers
 * fetchCapabilities, which asks the SDK or the bridge's HTTP API depending on ad_2.v. The entry
 * built by newBridgeCacheEntry is then written to capabilityCache and to _capabilitiesState. The
 * two public flows derive from _capabilitiesState, so they change only when a fetch stores an
 * entry. The supports* checks and getAvailableGroupTypes all go through
 * getProvisioningCapabilities, while refreshAllCapabilities fetches many bridges concurrently and
 * stores them as one batch.
 */
package com.fenlavel.chat.booper.bridges

import caching.newBridgeCacheEntry
import com.fenlavel.chat.booper.bridges.api.BridgeApi
import com.fenlavel.chat.booper.bridges.api.GroupTypeCapabilities
import com.fenlavel.chat.booper.bridges.api.ProvisioningCapabilities
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.whoami.WhoAmIProvider
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.GroupChatManagementPref
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.firstOrDefault
import com.google.android.gms.internal.mlkit_code_scanner.ad_2
import io.ktor.client.HttpClient
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import logging.Logger

class NetworkCapabilitiesRepository
    constructor(
        private val sdk: BeeperSdk,
        private val ktorClient: HttpClient,
        private val userManager: UserManager,
        private val whoAmIProvider: WhoAmIProvider,
        private val dataStore: BooperDataStore,
        scope: CoroutineScope,
    ) {
        companion object {
            private const val TAG = "NetworkCapabilities"
            /**
             * 30_000 ms is passed as the timeout of each cloud capabilities request; SDK calls for
             * local bridges get no timeout from here.
             */
            private const val API_TIMEOUT_MS = 30_000L
        }

        // In-memory cache of capabilities per bridge
        private val capabilityCache = ConcurrentHashMap<String, CachedCapabilities>()

        // Reactive state flow for capabilities
        private val _capabilitiesState = MutableStateFlow<Map<String, CachedCapabilities>>(emptyMap())

        // Per-bridge capabilities with the cache metadata stripped; a bridge whose latest entry
        // holds null capabilities still appears as a key with a null value. WhileSubscribed stops
        // collecting upstream when nobody listens, and the value starts as an empty map.
        val capabilitiesFlow =
            _capabilitiesState
                .map { cmap -> cmap.mapValues { it.value.capabilities } }
                .stateIn(scope, SharingStarted.WhileSubscribed(), emptyMap())

        /** Whether image packs can be imported from the user's networks: any bridge whose capabilities offer image pack import. */
        data class ImagePackImportCapabilities(
            val canImportStickerPacks: Boolean = false,
            val canImportEmotePacks: Boolean = false,
        )

        // Both flags are set from the same test, so they are always equal: with bridge A reporting
        // imagePackImport true and bridge B reporting false or null capabilities, both are true;
        // with no bridges, or none reporting true, both stay false.
        val capabilities =
            _capabilitiesState
                .map { cmap -> cmap.values.any { it.capabilities?.imagePackImport == true } }
                .map { ImagePackImportCapabilities(canImportStickerPacks = it, canImportEmotePacks = it) }
                .stateIn(scope, SharingStarted.WhileSubscribed(), ImagePackImportCapabilities())

        /** Refreshes the capabilities of the bridges the user has accounts on (as the SDK lists them). */
        suspend fun refresh() =
            refreshAllCapabilities(sdk.fetchBridgeAccountStates().orEmpty().map { it.bridgeID })

        /**
         * Get capabilities for a bridge
         */
        suspend fun getProvisioningCapabilities(bridgeId: String): Result<ProvisioningCapabilities?> {
            // Check in-memory cache first
            val cached = capabilityCache[bridgeId]
            // A valid entry is returned even when its capabilities are null, so a bridge that
            // reported nothing is not asked again until the entry stops being valid.
            if (cached != null && cached.isValid()) {
                Logger.tag(TAG)
                Logger.info("Returning cached capabilities for $bridgeId")
                return Result.success(cached.capabilities)
            }
            // If missing or expired, fetch fresh
            val result = fetchCapabilities(bridgeId)

            val cachedCap: CachedCapabilities
            if (result.isSuccess) {
                val capabilities = result.getOrNull()
                // The previous entry, possibly null, is passed along with the fresh value, so the
                // new entry may keep older capabilities; the log branches below tell these cases
                // apart by comparing the fresh value with cachedCap.capabilities.
                cachedCap = newBridgeCacheEntry(capabilities, cached)
                val ttl = cachedCap.ttl
                capabilityCache[bridgeId] = cachedCap

                // The state flow is written right after the map so both hold the same entry;
                // update retries its compare-and-set, so concurrent writers do not lose each
                // other's bridges.
                _capabilitiesState.update { cache -> cache + (bridgeId to cachedCap) }

                // Determine appropriate log message based on what happened
                when {
                    capabilities != null -> {
                        Logger.tag(TAG)
                        Logger.info(
                            "Cached capabilities for $bridgeId: groupCreation=${capabilities.groupCreation?.keys}",
                        )
                    }
                    // Reached only when the fetch gave null but the new entry still carries
                    // capabilities.
                    cachedCap.capabilities != null -> {
                        Logger.tag(TAG)
                        Logger.info(
                            "Preserved stale capabilities for $bridgeId after null refresh (will retry in ${ttl}ms)",
                        )
                    }
                    else -> {
                        Logger.tag(TAG)
                        Logger.info("Cached null capabilities for $bridgeId (will retry in ${ttl}ms)")
                    }
                }
            } else {
                Logger.tag(TAG)
                Logger.warn("Failed to fetch capabilities for $bridgeId, caching failure for retry")
                // A failed fetch is stored like a null result, with the previous entry handed
                // over, so until that entry stops being valid, lookups return it instead of
                // fetching again.
                cachedCap = newBridgeCacheEntry(null, cached)
                capabilityCache[bridgeId] = cachedCap

                _capabilitiesState.update { cache -> cache + (bridgeId to cachedCap) }
            }

            // Fall back to stale cache if fetch returned null and we have cached data
            val fallback = cachedCap.capabilities
            return when {
                // getOrNull is null both for success(null) and for a failure. So a timed-out fetch
                // for a bridge whose entry kept old capabilities returns success with those rather
                // than the failure; without kept data the original failure or null passes through.
                result.getOrNull() == null && fallback != null -> {
                    Result.success(fallback)
                }
                else -> result
            }
        }

        /**
         * Check if bridge supports contact lookup by phone number
         */
        suspend fun supportsPhoneLookup(bridgeId: String): Boolean =
            checkCapability(bridgeId) { capabilities ->
                capabilities.resolveIdentifier.lookupPhone
            }

        // Like the other supports* checks, this yields false when the capabilities are null, the
        // fetch failed, or the lookup throws; only cancellation escapes.
        suspend fun supportsEmailLookup(bridgeId: String): Boolean =
            checkCapability(bridgeId) { capabilities ->
                capabilities.resolveIdentifier.lookupEmail
            }

        suspend fun supportsContactList(bridgeId: String): Boolean =
            checkCapability(bridgeId) { capabilities ->
                capabilities.resolveIdentifier.contactList
            }

        suspend fun supportsSearch(bridgeId: String): Boolean =
            checkCapability(bridgeId) { capabilities ->
                capabilities.resolveIdentifier.search
            }

        suspend fun supportsAllPhones(bridgeId: String): Boolean =
            checkCapability(bridgeId) { capabilities ->
                capabilities.resolveIdentifier.anyPhone
            }

        suspend fun getAvailableGroupTypes(bridgeId: String): Map<String, GroupTypeCapabilities> {
            // With the global group chat management preference off, nothing is fetched and every
            // bridge reports no group types.
            if (!GroupChatManagementPref.firstOrDefault(dataStore, PreferenceScope.Global)) return emptyMap()
            // A failure and null capabilities both collapse to an empty map, so callers cannot
            // tell them apart from a bridge offering no group types.
            return getProvisioningCapabilities(bridgeId)
                .getOrNull()
                ?.groupCreation ?: emptyMap()
        }

        /**
         * Check if the bridge supports group creation
         */
        suspend fun supportsGroupCreation(bridgeId: String): Boolean =
            try {
                val supported = getAvailableGroupTypes(bridgeId).isNotEmpty()
                Logger.tag(TAG)
                Logger.info("supportsGroupCreation($bridgeId) = $supported")
                supported
            } catch (e: CancellationException) {
                // On the JVM, coroutine cancellation uses this exception class, so rethrowing
                // keeps cancellation from being turned into false.
                throw e
            } catch (e: Exception) {
                Logger.tag(TAG)
                Logger.error(e, "Failed to check if $bridgeId supports group creation")
                false
            }

        /**
         * Refresh all capabilities for given bridge IDs
         */
        suspend fun refreshAllCapabilities(bridgeIds: List<String>) =
            withContext(Dispatchers.IO) {
                // Runs on Dispatchers.IO; the async children below are started in this withContext
                // scope, so the function returns only after every fetch has finished.
                Logger.tag(TAG)
                Logger.info("Bulk refreshing capabilities for ${bridgeIds.size} bridges")

                // Only refresh bridges without valid cached capabilities
                val bridgesToFetch =
                    bridgeIds
                        .distinct()
                        .filter { bridgeId ->
                            capabilityCache[bridgeId]?.isValid() != true
                        }

                // For example, with [a, a, b] where a has a valid entry, only b is fetched; if
                // every ID is valid or the list is empty, nothing is written and the flows do not
                // change.
                if (bridgesToFetch.isEmpty()) {
                    Logger.tag(TAG)
                    Logger.info("All capabilities are already cached and valid, skipping refresh")
                    return@withContext
                }

                Logger.tag(TAG)
                Logger.info("Refreshing ${bridgesToFetch.size} bridges with stale/missing capabilities")

                // Fetches run concurrently, one per bridge. Each previous entry is read only after
                // all of them finish. success(null) and failures both become null here, so a batch
                // refresh stores them the same way.
                val map =
                    bridgesToFetch
                        .map { bridgeId ->
                            async {
                                bridgeId to fetchCapabilities(bridgeId)
                            }
                        }.awaitAll()
                        .associate { (bridgeId, result) ->
                            bridgeId to
                                newBridgeCacheEntry(result.getOrNull(), capabilityCache[bridgeId])
                        }

                // The whole batch goes into the map and then into the state flow in one update, so
                // collectors see a single emission rather than one per bridge.
                capabilityCache.putAll(map)

                // Update cached capabilities state
                _capabilitiesState.update { cache -> cache + map }

                Logger.tag(TAG)
                Logger.info("Bulk refresh complete: updated ${map.size} capabilities")
            }

        /**
         * Fetch capabilities from either local or cloud-based bridge
         */
        private suspend fun fetchCapabilities(bridgeId: String): Result<ProvisioningCapabilities?> {
            // The result of ad_2.v selects the source: true goes to the SDK, false to the bridge's
            // HTTP API.
            val isLocal = ad_2.v(bridgeId)
            Logger.tag(TAG)
            Logger.info("Fetching capabilities for bridge $bridgeId, isLocal=$isLocal")

            return if (isLocal) {
                // Local bridges via Beeper SDK
                try {
                    Logger.tag(TAG)
                    Logger.info("Calling SDK for local bridge $bridgeId")
                    // The SDK's Result is returned as is, so a failure it reports reaches the
                    // caller as a failure, while an exception it throws becomes success(null)
                    // below.
                    sdk
                        .getBridgeCapabilities(bridgeId)
                        .also {
                            Logger.tag(TAG)
                            Logger.info(
                                "SDK result for $bridgeId: ${it.getOrNull()?.groupCreation?.keys ?: "null/error"}",
                            )
                        }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Logger.tag(TAG)
                    Logger.error(e, "Failed to get local bridge capabilities for $bridgeId")

                    // Return null capabilities
                    Result.success(null)
                }
            } else {
                // Cloud-based bridges via HTTP client
                Logger.tag(TAG)
                Logger.info("Fetching cloud capabilities for $bridgeId")
                fetchCloudBridgeCapabilities(bridgeId)
            }
        }

        /**
         * Fetch capabilities from cloud-based bridge API via HTTP
         */
        private suspend fun fetchCloudBridgeCapabilities(bridgeId: String): Result<ProvisioningCapabilities?> {
            // This lookup and the credentials call sit outside the try, so exceptions from them
            // reach the caller instead of becoming success(null).
            val bridgeApi = BridgeApi.findByBridgeName(bridgeId)
            Logger.tag(TAG)
            Logger.info("Found API for $bridgeId: ${bridgeApi.getBridgeName()}")

            // Check if we have credentials for this bridge
            val creds = whoAmIProvider.getBridgeApiAccess()
            // Missing credentials count as no capabilities rather than as a failure, so the entry
            // is stored like any null result.
            if (creds == null) {
                Logger.tag(TAG)
                Logger.warn("Missing credentials for $bridgeId - cannot fetch capabilities")
                return Result.success(null)
            }
            Logger.tag(TAG)
            Logger.info("Got bridge API access for $bridgeId")

            try {
                Logger.tag(TAG)
                Logger.info("Making HTTP request for cloud capabilities: $bridgeId (${bridgeApi.getBridgeName()})")
                val capability =
                    bridgeApi.bridgeCapabilities(
                        httpClient = ktorClient,
                        bridgeApiUrl = creds.bridgeApiUrl,
                        authToken = creds.accessToken,
                        matrixUserId = userManager.getUserIdentifier(),
                        timeout = API_TIMEOUT_MS,
                    )
                Logger.tag(TAG)
                val response = capability.getOrNull()
                Logger.info(
                    "Cloud capability response for $bridgeId: ${response?.groupCreation?.keys ?: "null/error"}",
                )
                // The Result from bridgeCapabilities is passed through unchanged, so a
                // failure it reports reaches the caller's failure branch.
                return capability
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.tag(TAG)
                Logger.error(e, "Exception fetching cloud capabilities for $bridgeId")
                // Return null capabilities
                return Result.success(null)
            }
        }

        private suspend fun checkCapability(
            bridgeId: String,
            predicate: suspend (ProvisioningCapabilities) -> Boolean,
        ): Boolean {
            // Name of the calling supports* method, used in the log messages
            val caller = Throwable().stackTrace[1].methodName

            // The predicate runs only on non-null capabilities; null capabilities or a failed
            // Result give false without calling it.
            return try {
                val provisioningCapabilities = getProvisioningCapabilities(bridgeId).getOrNull()
                (provisioningCapabilities?.let { predicate(it) } ?: false).also {
                    Logger.tag(TAG)
                    Logger.info("$caller($bridgeId) = $it")
                }
            } catch (e: CancellationException) {
                // Propagate cancellation
                throw e
            } catch (e: Exception) {
                Logger.tag(TAG)
                Logger.error(e, "$caller($bridgeId) failed")
                false
            }
        }
    }
