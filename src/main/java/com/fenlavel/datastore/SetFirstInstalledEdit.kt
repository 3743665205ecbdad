package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Stores the version the app was first installed at.
 * The edit persists whatever value it's given, no overwrite guard.
 */
internal class SetFirstInstalledEdit(private val version: Int) {
    operator fun invoke(preferences: MutablePreferences) {
        // Replaces any stored value, so only the last call's version survives.
        preferences[BooperDataStore.firstInstalledVersionCode] = version
    }
}
