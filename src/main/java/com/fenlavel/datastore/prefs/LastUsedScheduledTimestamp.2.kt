package com.fenlavel.datastore.prefs

import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.readStoredValue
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
        suspend fun fromPrefs(
            prefs: LastUsedScheduledTimePrefPair,
            store: BooperDataStore,
        ) = fromStored(
            timestamp = readStoredValue(prefs.timestamp, store, PreferenceScope.GlobalScope),
            stored = readStoredValue(prefs.semantic, store, PreferenceScope.GlobalScope),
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
            store.observePref(prefs.timestamp, PreferenceScope.GlobalScope),
            store.observePref(prefs.semantic, PreferenceScope.GlobalScope),
        ) { timestamp, stored -> fromStored(timestamp, stored) }

        fun fromStored(
            timestamp: Long,
            stored: String,
        ): LastUsedScheduledTimestamp {
            // enumValueOf throws on any name that is not an exact constant of
            // ScheduledTimestampSemantic, including a renamed or removed constant. runCatching
            // turns that into CUSTOM, so a bad stored value never fails the read.
            val semantic = runCatching { enumValueOf<ScheduledTimestampSemantic>(stored) }.getOrNull()
                ?: ScheduledTimestampSemantic.CUSTOM
            return LastUsedScheduledTimestamp(
                timestamp = timestamp,
                semantic = semantic,
            )
        }
    }
}
