package com.fenlavel.datastore.prefs

import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope

class LabsPrefs {
    /**
     * Only the global scope is reset for each entry in allPrefs.
     */
    suspend fun resetAll(store: BooperDataStore) {
        allPrefs.forEach { entry ->
            store.reset(entry.pref, PreferenceScope.GlobalScope)
        }
    }
}
