package com.fenlavel.billing

import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.InternalPrefs

suspend fun ManageSubscriptionsViewModel.persistRefreshedResponse(beeperApiSubscription: BeeperSubscriptionApiResponse?) {
    // A null response resets the cached preference instead of storing null; both use the global
    // scope.
    if (beeperApiSubscription !== null) {
        dataStore.writePref(InternalPrefs.cachedSubscriptionApiServerResponse, cc.a_2.a.c(wp.a_2.b(BeeperSubscriptionApiResponse.serializer()), beeperApiSubscription), PreferenceScope.GlobalScope)
    } else {
        dataStore.resetPref(InternalPrefs.cachedSubscriptionApiServerResponse, PreferenceScope.GlobalScope)
    }
}
