/*
 * Turns each Preferences snapshot into the left-swipe SwipePreference and emits it downstream.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class BooperDataStoreInboxSwipeLeftCollector(
    private val downstream: FlowCollector<BooperDataStore.SwipePreference>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key becomes -1; unless some SwipePreference has that value, firstOrNull
        // returns null and MUTE is emitted.
        val raw = value[BooperDataStore.inboxSwipeLeft] ?: -1
        val maybeItem = BooperDataStore.SwipePreference.entries.firstOrNull { it.value == raw }
        // Unset or unknown stored values fall back to muting
        downstream.emit(maybeItem ?: BooperDataStore.SwipePreference.MUTE)
    }
}
