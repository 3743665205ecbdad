/*
 * Marks the waiting tip as shown by storing true in a global preference. Nothing here displays a
 * tip.
 */
package com.fenlavel.chat.booper.inbox.view

import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.InternalPrefs

internal suspend fun showFilterRowTip(
    dataStore: BooperDataStore,
) {
    dataStore.set(InternalPrefs.waitingTipShown, true, PreferenceScope.Global)
}
