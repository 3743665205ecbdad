package com.fenlavel.datastore.prefs

import com.fenlavel.datastore.BeeperLongPref
import com.fenlavel.datastore.BeeperStringPref
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope

/**
 * Pairs a timestamp pref with a semantic pref that are meant to be written together.
 */
public data class LastUsedScheduledTimePrefPair(
    val timestamp: BeeperLongPref,
    val semantic: BeeperStringPref
) {
    /**
     * Writes both values in global scope, the timestamp first. These are two separate calls, so
     * cancellation between them leaves the new timestamp beside the previous semantic. The
     * semantic is stored by its name.
     */
    public suspend fun set(
        store: BooperDataStore,
        timestamp: Long,
        semantic: ScheduledTimestampSemantic
    ) {
        store.setPreference(this.timestamp, timestamp, PreferenceScope.GlobalScope)
        store.setPreference(this.semantic, semantic.name, PreferenceScope.GlobalScope)
    }
}
