/*
 * Stores the given version number under the current-installed-version-code key, replacing any
 * earlier value.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class SetCurrentUpgradeHandlerVersionEdit(
    private val version: Int,
) {
    operator fun invoke(preferences: MutablePreferences) {
        preferences[BooperDataStore.currentInstalledVersionCode] = version
    }
}
