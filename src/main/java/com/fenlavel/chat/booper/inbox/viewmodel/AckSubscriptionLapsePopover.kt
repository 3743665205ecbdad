/*
 * Stores true for the given boolean preference in the global preference scope.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.datastore.BeeperBoolPref
import com.fenlavel.datastore.PreferenceScope

public suspend fun InboxViewModel.ackSubscriptionLapsePopover(pref: BeeperBoolPref) {
    dataStore.set(pref, true, PreferenceScope.GlobalScope)
}
