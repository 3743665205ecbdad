/*
 * Writes a boolean preference that is kept in the store only while it is true.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class SocialPostCollapseEnabledEdit(
    private val enabled: Boolean,
    private val key: Preferences.Key<Boolean>,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        // Disabling removes the key instead of storing false, so a later read returns null rather
        // than false.
        if (enabled) prefs[key] = true else prefs.remove(key)
    }
}
