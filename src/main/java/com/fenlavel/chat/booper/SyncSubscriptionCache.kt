/*
 * Caches the latest subscription API response as JSON in the global preference scope. When that
 * response shows an active Google Play subscription, it also resets the two subscription lapse
 * acknowledgement preferences. A null response removes the cached entry instead, so no stale
 * response is kept from an earlier fetch.
 */
package com.fenlavel.chat.booper

import com.fenlavel.billing.BeeperSubscriptionApiResponse
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.InternalPrefs
import com.google.android.gms.internal.mlkit_common.r_2
import app.json.Serializers

suspend fun syncSubscriptionCache(
    chatApplication: BooperApplication,
    fetchedSubscription: BeeperSubscriptionApiResponse?
) {
    // Each link in the chain must be non-null and the state must equal SUBSCRIPTION_STATE_ACTIVE;
    // otherwise the acknowledgements stay as they are.
    if (
        fetchedSubscription != null &&
        fetchedSubscription.currentSubscription != null &&
        fetchedSubscription.currentSubscription?.googlePlay != null &&
        fetchedSubscription.currentSubscription?.googlePlay?.state == "SUBSCRIPTION_STATE_ACTIVE"
    ) {
        r_2.m(chatApplication).get<BooperDataStore>().apply {
            resetPref(InternalPrefs.subLapseWeekAck, PreferenceScope.GlobalScope)
            resetPref(InternalPrefs.subLapseTomorrowAck, PreferenceScope.GlobalScope)
        }
    }
    r_2.m(chatApplication).get<BooperDataStore>()
        .apply {
            if (fetchedSubscription == null) {
                resetPref(InternalPrefs.cachedSubscriptionApiServerResponse, PreferenceScope.GlobalScope)
                // Because apply takes an inline lambda, this returns from syncSubscriptionCache
                // itself, so nothing is encoded.
                return
            }

            val json = Serializers.primarySerializer.encodeToString(
                BeeperSubscriptionApiResponse.serializer(),
                fetchedSubscription
            )

            writePref(InternalPrefs.cachedSubscriptionApiServerResponse, json, PreferenceScope.GlobalScope)
        }
}
