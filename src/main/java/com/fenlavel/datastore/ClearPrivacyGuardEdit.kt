/*
 * Resets privacy guard state by emptying the guarded rooms set and removing every key named with
 * the chat privacy prefix.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlin.collections.emptySet

private suspend fun clearPrivacyGuardEdit(preferences: MutablePreferences) {
    preferences[BooperDataStore.PRIVACY_GUARD_ROOMS] = emptySet()
    // filter copies matching keys into a list, so the removals below do not walk the live map.
    val keysToRemove = preferences
        .asMap()
        .keys
        .filter { key -> key.name.startsWith("chat_privacy_") }
    keysToRemove.forEach { key ->
        @Suppress("UNCHECKED_CAST")
        preferences.remove(key as Preferences.Key<Any>)
    }
}
