/*
 * Removes each preference whose key filterKeysByPrefixes matches against the given prefixes,
 * editing the passed MutablePreferences in place.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

suspend inline fun BooperDataStore.resetAllScopedSettings(
    prefixes: List<String>,
    preferences: MutablePreferences,
) {
    val matchingKeys = filterKeysByPrefixes(preferences, prefixes)
    for (key in matchingKeys) {
        preferences.remove(key)
    }
}
