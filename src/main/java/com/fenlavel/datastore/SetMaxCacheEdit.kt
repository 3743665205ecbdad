package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Persists the user's max-cache selection as an int.
 */
internal class SetMaxCacheEdit(private val selection: Int) {
    operator fun invoke(preferences: MutablePreferences) {
        // No range is enforced here; readers of maxCache interpret the int.
        preferences[BooperDataStore.maxCache] = selection
    }
}
