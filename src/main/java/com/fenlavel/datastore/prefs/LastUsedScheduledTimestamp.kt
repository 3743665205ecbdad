package com.fenlavel.datastore.prefs

import com.fenlavel.datastore.BooperDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class LastUsedScheduledTimestamp(val timestamp: Long, val semantic: ScheduledTimestampSemantic) {
    companion object {
        /**
         * Reads both prefs once and throws if the stored semantic names no constant.
         */
        suspend fun fromPrefs(store: BooperDataStore, prefs: LastUsedScheduledTimePrefPair): LastUsedScheduledTimestamp {
            val timestamp: Long = store.get(prefs.timestampPref)
            val semantic: String = store.get(prefs.semanticPref)
            // valueOf throws IllegalArgumentException when the stored string matches no constant
            // name, for example an empty string.
            return fromStored(timestamp, semantic)
        }

        /**
         * Emits nothing until both flows have emitted, then re-emits on every change to either,
         * pairing the latest values.
         */
        fun fromPrefsFlow(store: BooperDataStore, prefs: LastUsedScheduledTimePrefPair): Flow<LastUsedScheduledTimestamp> =
            combine(store.flow(prefs.timestampPref), store.flow(prefs.semanticPref)) { timestamp: Long, semantic: String ->
                fromStored(timestamp, semantic)
            }

        // The stored semantic is the enum's name.
        fun fromStored(timestamp: Long, semantic: String): LastUsedScheduledTimestamp =
            LastUsedScheduledTimestamp(timestamp, ScheduledTimestampSemantic.valueOf(semantic))
    }
}
