/*
 * Turns each Preferences snapshot into the right-swipe SwipePreference and emits it downstream.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class BooperDataStoreInboxSwipeRightCollector(
    private val downstream: FlowCollector<BooperDataStore.SwipePreference>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key becomes -1; unless some SwipePreference has that value, firstOrNull
        // returns null and MARK_READ is emitted.
        val raw = value[BooperDataStore.inboxSwipeRight] ?: -1
        val maybeItem = BooperDataStore.SwipePreference.entries.firstOrNull { it.value == raw }
        // Unset or unknown stored values fall back to marking as read
        downstream.emit(maybeItem ?: BooperDataStore.SwipePreference.MARK_READ)
    }
}
