/*
 * Turns each Preferences snapshot into the stored pinned-chats order string for a downstream
 * collector, emitting null when the key is unset.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PinnedChatsOrderCollector<T>(
    val downstream: FlowCollector<String?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not Preferences makes this cast throw ClassCastException.
        val preferences = value as Preferences
        val collector = downstream
        val serialized = preferences[BooperDataStore.pinnedChatsOrderKey]
        collector.emit(serialized)
    }
}
