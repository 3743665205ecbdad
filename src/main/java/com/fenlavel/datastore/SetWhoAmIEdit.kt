/*
 * Stores the given identity string in preferences together with the time of the write.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class SetWhoAmIEdit(
    private val whoAmI: String,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[BooperDataStore.whoAmI] = whoAmI
        // This is wall-clock milliseconds, so it can jump if the device clock changes.
        prefs[BooperDataStore.lastWhoAmIUpdate] = System.currentTimeMillis()
    }
}
