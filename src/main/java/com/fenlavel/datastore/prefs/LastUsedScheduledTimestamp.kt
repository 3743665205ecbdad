package com.fenlavel.datastore.prefs

import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

data class LastUsedScheduledTimestamp(
    val timestamp: Long,
    val semantic: ScheduledTimestampSemantic,
) {
    companion object {
        /**
         * One-shot read of both prefs, always from GlobalScope.
         */
        suspend fun read(
            prefs: LastUsedScheduledTimePrefPair,
            store: BooperDataStore,
        ) = fromStored(
            timestamp = store.readFirstPref(prefs.timestamp, PreferenceScope.GlobalScope),
            stored = store.readFirstPref(prefs.semantic, PreferenceScope.GlobalScope),
        )

        /**
         * combine emits only after both prefs have emitted once, then on every change to either.
         * The two writes are separate, so an emission can briefly pair a new timestamp with the
         * old semantic.
         */
        fun fromPrefsFlow(
            prefs: LastUsedScheduledTimePrefPair,
            store: BooperDataStore,
        ): Flow<LastUsedScheduledTimestamp> = combine(
            store.settingFlow(prefs.timestamp, PreferenceScope.GlobalScope),
            store.settingFlow(prefs.semantic, PreferenceScope.GlobalScope),
        ) { timestamp, stored -> fromStored(timestamp, stored) }

        // The stored semantic is the enum's name.
        fun fromStored(
            timestamp: Long,
            stored: String,
        ): LastUsedScheduledTimestamp {
            // enumValueOf throws on any name that is not an exact constant of
            // ScheduledTimestampSemantic, including a renamed or removed constant and the empty
            // default. runCatching turns that into CUSTOM, so a bad stored value never fails the
            // read.
            val semantic = runCatching { enumValueOf<ScheduledTimestampSemantic>(stored) }.getOrNull()
                ?: ScheduledTimestampSemantic.CUSTOM
            return LastUsedScheduledTimestamp(
                timestamp = timestamp,
                semantic = semantic,
            )
        }
    }
}
