/*
 * Clears every preference except the environment entry, which is written back afterwards.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

private suspend fun clearAppDataEdit(preferences: MutablePreferences): Any? {
    // Must be read before clear() or it is gone.
    val preservedEnvironment = preferences[BooperDataStore.ENVIRONMENT]
    preferences.clear()
    // Returns null when no environment was stored.
    return preservedEnvironment?.let {
        preferences[BooperDataStore.ENVIRONMENT] = it
    }
}
