/*
 * Keeps the current WhoAmI in a state flow, loading it lazily from the data store and persisting
 * each new value as JSON. Constructing the provider gives analytics a getter for the in-memory
 * value and starts a collector that reconciles the local share-diagnostics setting with the remote
 * analyticsDisabled flag on every non-null value. getWhoAmI serves the memory copy first and falls
 * back to disk. refresh fetches from the API server only when a default session exists, then
 * stores the result through cacheWhoAmI. setUserInfo patches the cached value and starts a
 * background refresh when the subscription differs.
 */
package com.fenlavel.chat.booper.whoami

import com.fenlavel.chat.booper.analytics.RudderstackAnalytics
import com.fenlavel.chat.booper.apiserver.ApiServerClient
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.datastore.BooperDataStore
import app.json.Serializers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Log
import app.chat.WhoAmI

class WhoAmIProvider(
	private val apiServer: ApiServerClient,
	private val userManager: UserManager,
	private val dataStore: BooperDataStore,
) {
	/**
	 * Null means nothing has been loaded or cached yet, in which case getWhoAmI falls back to the
	 * data store.
	 */
	val cachedWhoAmI =
		MutableStateFlow<WhoAmI?>(null)

	/**
	 * SupervisorJob keeps a failed child, such as a background refresh, from cancelling the
	 * analytics collector.
	 */
	private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

	init {
		// The lambda reads the value on each call, so analytics sees null until a WhoAmI is loaded
		// or cached.
		RudderstackAnalytics.install { cachedWhoAmI.value }

		cachedWhoAmI.filterNotNull()
			.onEach { whoAmI ->
				if (dataStore.areDiagnosticsEnabled() || whoAmI.userInfo.analyticsDisabled != null) {
					whoAmI.userInfo.analyticsDisabled?.let { analyticsDisabled ->
						Log.tag("WhoAmIProvider").d("Remote analyticsDisabled value is: $analyticsDisabled - setting dataStore `setShareDiagnostics` value to ${!analyticsDisabled}")
						dataStore.setShareDiagnostics(!analyticsDisabled)
					}
				} else {
					// Analytics disabled locally but not remotely: update the remote to match
					Log.tag("WhoAmIProvider").d("Analytics are disabled locally, but not remotely - updating the remote to match")

					// The error is logged and swallowed so the collector stays alive for later
					// values.
					try {
						apiServer.updateWhoAmIAnalyticsDisabled(true)
						Log.tag("WhoAmIProvider").d("Successfully updated analytics disabled setting")
					} catch (e: Exception) {
						Log.tag("WhoAmIProvider").e(e, "Failed to update analytics disabled setting")
					}
				}
			}.launchIn(scope)
	}

	suspend fun getWhoAmI(): WhoAmI? {
		val cached = cachedWhoAmI.value
		if (cached != null) return cached

		Log.tag("WhoAmIProvider").d("No cached whoami found, retrieving from data store")
		// Only the first preferences snapshot is read; a missing key yields null, and the method
		// returns without touching the cache.
		val whoAmIFromDisk = withContext(Dispatchers.IO) {
			dataStore.getAuthenticationData(dataStore.context)
				.data.map { preferences -> preferences[BooperDataStore.whoAmI] }
				.first()
				?.let { json ->
					Serializers.primarySerializer.decodeFromString(WhoAmI.serializer(), json)
				}
		} ?: run {
			Log.tag("WhoAmIProvider").d("No whoami found in data store")
			return null
		}

		Log.tag("WhoAmIProvider").d("Whoami found in data store, caching...")

		// Caching here lets later calls skip the disk read.
		cachedWhoAmI.value = whoAmIFromDisk

		return whoAmIFromDisk
	}

	suspend fun getBridgeApiAccess(): BridgeApiAccess? {
		val whoAmI = getWhoAmI() ?: run {
			Log.tag("WhoAmIProvider").w("Could not retrieve WhoAmI for requesting bridge contacts")
			return null
		}
		val asmuxLoginToken = whoAmI.user.asmuxData?.loginToken ?: run {
			Log.tag("WhoAmIProvider").w("WhoAmI is missing asmux login token for requesting contacts")
			return null
		}
		// The bridge path is appended directly to hungryUrl, so a trailing slash in the stored URL
		// would produce a double slash.
		val hungryServerUrl = whoAmI.userInfo.hungryUrl?.let {
			"$it/_matrix/client/unstable/com.fenlavel.bridge"
		} ?: run {
			Log.tag("WhoAmIProvider").w("WhoAmI is missing hungryserv url for requesting contacts")
			return null
		}
		return BridgeApiAccess(
			hungryServerUrl,
			asmuxLoginToken,
		)
	}

	suspend fun refresh() = withContext(Dispatchers.IO) {
		Log.tag("WhoAmIProvider").d("Refreshing whoami...")
		// The session is only checked for presence; its value is not used.
		val session = userManager.sessionRepository.getDefaultSession() ?: run {
			Log.tag("WhoAmIProvider").d("No session found, aborting whoami refresh")
			return@withContext
		}
		// Errors are logged, not rethrown, so callers cannot tell a failed refresh from a
		// successful one.
		try {
			val whoami = apiServer.getWhoAmI()
			if (whoami == null) {
				Log.tag("WhoAmIProvider").e("Failed to fetch whoami - received null response")
				return@withContext
			}
			cacheWhoAmI(whoami)
		} catch (throwable: Throwable) {
			Log.tag("WhoAmIProvider").e(throwable, "Failed to fetch whoami")
		}
	}

	suspend fun cacheWhoAmI(newWhoAmI: WhoAmI) {
		Log.tag("WhoAmIProvider").d("Caching new whoami")
		// Memory is updated before the disk write, so readers see the new value even if persisting
		// is slow or throws.
		cachedWhoAmI.value = newWhoAmI
		val newWhoAmIJson = Serializers.primarySerializer.encodeToString(
			WhoAmI.serializer(),
			newWhoAmI,
		)
		dataStore.setWhoAmI(newWhoAmIJson)
	}

	suspend fun setUserInfo(userInfo: WhoAmI.UserInfo) {
		// This is read before the update. When nothing is stored, it is null, so any non-null new
		// subscription counts as changed.
		val currentSubscription = getWhoAmI()?.userInfo?.subscription
		val subscriptionHasChanged =
			userInfo.subscription != currentSubscription
		Log.tag("WhoAmIProvider").i("Updating whoami user info")

		// Yields null only when nothing is cached; getWhoAmI() above has already loaded any value from
		// disk, so this fails only when the data store holds no whoami either.
		val didUpdate = cachedWhoAmI.updateAndGet {
			val current = it
			if (current == null) return@updateAndGet null
			current.copy(userInfo = userInfo)
		} != null

		if (!didUpdate) {
			Log.tag("WhoAmIProvider").w("Cannot update whoami user info, no whoami persisted at all")
		}

		// If the subscription has changed, fully refresh the whoami
		if (subscriptionHasChanged) {
			Log.tag("WhoAmIProvider").i("Updated whoami user_info has changed subscription, triggering full refresh")
			// This runs in the provider's scope, so setUserInfo returns without waiting. It runs
			// even when didUpdate is false.
			scope.launch(Dispatchers.IO) {
				try {
					refresh()
				} catch (e: Exception) {
					Log.tag("WhoAmIProvider").e(e, "Failed to refresh whoami after subscription change")
				}
			}
		}
	}
}
