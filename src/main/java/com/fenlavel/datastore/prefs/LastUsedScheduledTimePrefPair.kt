package com.fenlavel.datastore.prefs

import com.fenlavel.datastore.BeeperPreference
import com.fenlavel.datastore.BooperDataStore

class LastUsedScheduledTimePrefPair(val timestampPref: BeeperPreference, val semanticPref: BeeperPreference) {
    // The semantic is stored by its enum name.
    suspend fun set(store: BooperDataStore, timestamp: Long, semantic: ScheduledTimestampSemantic) {
        // Timestamp is written before semantic in two separate calls, so a combined reader may
        // briefly pair the new timestamp with the old semantic.
        store.set(timestampPref, timestamp)
        store.set(semanticPref, semantic.name)
    }
}
