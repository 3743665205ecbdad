/*
 * Caches the latest subscription API response as JSON in a global internal preference, or clears
 * that preference when no response arrives.
 */
package com.fenlavel.billing

import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.InternalPrefs
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

suspend fun ManageSubscriptionsViewModel.persistRefreshedResponse(beeperApiSubscription: BeeperSubscriptionApiResponse?) {
    if (beeperApiSubscription !== null) {
        dataStore.writePref(InternalPrefs.cachedSubscriptionApiServerResponse, Json.encodeToString(BeeperSubscriptionApiResponse.serializer().nullable, beeperApiSubscription), PreferenceScope.GlobalScope)
    } else {
        // A null response resets the cached entry instead of writing an encoded JSON null.
        dataStore.resetPref(InternalPrefs.cachedSubscriptionApiServerResponse, PreferenceScope.GlobalScope)
    }
}
