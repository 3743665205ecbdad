/*
 * Refreshes subscription plans while holding the view model's lock. It reads the cached server
 * response from global preferences and decides whether to apply that cache or show a loading
 * state. It then fetches plans from the server and passes the result to handleApiServerResponse.
 * The callback given to getSubscriptionPlans keeps the cache in step: it removes the pref when
 * handed null and stores the serialized response otherwise.
 */
package com.fenlavel.billing

import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.InternalPrefs
import app.json.Serializers
import kotlinx.serialization.builtins.nullable
import logging.Logger

internal suspend fun ManageSubscriptionsViewModel.refreshPlans(silent: Boolean = false) {
    // tryLock does not wait, so a refresh started while another holds the lock is skipped rather
    // than queued.
    if (!lock.tryLock()) {
        Logger.tag("SubscriptionVM")
        Logger.d("Skip refresh, already locked")
        return
    }
    try {
        val cachedResponsePref = InternalPrefs.cachedSubscriptionApiServerResponse
        val cachedJson = dataStore.readFirstPref(cachedResponsePref, PreferenceScope.GlobalScope)
        val cachedSubscriptionApiServerResponse: BeeperSubscriptionApiResponse? = try {
            // An empty string means nothing is cached, and a decode failure is logged and treated
            // the same way, so a bad pref never stops the refresh.
            if (cachedJson.isNotEmpty()) {
                Serializers.primarySerializer.decodeFromString(
                    BeeperSubscriptionApiResponse.serializer().nullable,
                    cachedJson,
                )
            } else {
                null
            }
        } catch (e: Exception) {
            Logger.e(e, "Failed to deserialize pref ${cachedResponsePref.name}")
            null
        }

        // A silent call leaves the state alone unless it is an error. For example, silent=true
        // with a Loaded state only logs and goes straight to the server.
        if (silent && subscriptionState.value !is LoadState.ErrorState) {
            // The cache is applied only while the state is still Loading and a decoded response
            // exists.
            if (subscriptionState.value !is LoadState.LoadingState || cachedSubscriptionApiServerResponse == null) {
                Logger.tag("SubscriptionVM")
                Logger.d("No cached response available")
            } else {
                Logger.tag("SubscriptionVM")
                Logger.i("Load response from cache")
                handleApiServerResponse(cachedSubscriptionApiServerResponse)
            }
        } else {
            Logger.tag("SubscriptionVM")
            Logger.d("Show explicit loading indicator: silent=$silent, state was ${subscriptionState.value}")
            // Non-silent calls, and any call made from an error state, show the loading indicator
            // before fetching.
            subscriptionState.value = LoadState.LoadingState
        }
        Logger.tag("SubscriptionVM")
        Logger.i("Refreshing plans from server")
        handleApiServerResponse(
            apiServerLazy.value.getSubscriptionPlans(cachedSubscriptionApiServerResponse) { response ->
                if (response == null) {
                    // No response: drop the cached value
                    dataStore.removePref(
                        InternalPrefs.cachedSubscriptionApiServerResponse,
                        PreferenceScope.GlobalScope,
                    )
                } else {
                    dataStore.writePref(
                        InternalPrefs.cachedSubscriptionApiServerResponse,
                        Serializers.primarySerializer.encodeToString(
                            BeeperSubscriptionApiResponse.serializer().nullable,
                            response,
                        ),
                        PreferenceScope.GlobalScope,
                    )
                }
            },
        )
    } finally {
        // Unlocking in finally means a failing fetch or handler cannot leave the lock held and
        // block every later refresh.
        lock.unlock()
    }
}
