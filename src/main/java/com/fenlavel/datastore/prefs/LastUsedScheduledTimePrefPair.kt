/*
 * Pairs a long pref holding a timestamp with a string pref holding a semantic name, both at global
 * scope. set writes the timestamp first and then the name, as two separate writes.
 */
package com.fenlavel.datastore.prefs

import com.fenlavel.datastore.BeeperLongPref
import com.fenlavel.datastore.BeeperStringPref
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope

data class LastUsedScheduledTimePrefPair(val timestamp: BeeperLongPref, val semantic: BeeperStringPref) {
    // The semantic is stored by its enum name.
    suspend fun set(store: BooperDataStore, timestamp: Long, semantic: ScheduledTimestampSemantic) {
        store.writePref(this.timestamp, timestamp, PreferenceScope.GlobalScope)
        store.writePref(this.semantic, semantic.name, PreferenceScope.GlobalScope)
    }
}
