package com.fenlavel.datastore

import androidx.datastore.preferences.core.Preferences

/** Reads [BeeperPreference]s against a single [Preferences] snapshot, honoring their
 *  dependencies. A preference whose dependencies aren't satisfied in the given scope reads as null. */
internal class PreferenceReader(
    private val store: BooperDataStore,
    private val prefs: Preferences,
) : PrefResolver {
    /**
     * Only the first key for the scope is read; a scope with no keys reads as null, like unmet
     * dependencies.
     */
    override fun <T> resolve(pref: BeeperPreference<T>, scope: PreferenceScope): T? = with(store) {
        if (!dependenciesSatisfied(prefs, pref, scope)) return@with null
        @Suppress("UNCHECKED_CAST", "SafeCast")
        prefs[pref.keysIn(scope).firstOrNull() ?: return@with null] as T?
    }
}
