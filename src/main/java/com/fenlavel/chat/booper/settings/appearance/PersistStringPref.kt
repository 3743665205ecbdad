/*
 * Suspends while the data store resets the given string preference within the given scope.
 */
package com.fenlavel.chat.booper.settings.appearance

import com.fenlavel.datastore.BeeperStringPref
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope

internal suspend fun resetStringPref(
    store: BooperDataStore,
    pref: BeeperStringPref,
    scope: PreferenceScope,
) {
    store.resetPref(pref, scope)
}
