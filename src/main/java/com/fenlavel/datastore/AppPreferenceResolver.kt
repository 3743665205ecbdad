/*
 * Resolves one preference against a Preferences snapshot and a PreferenceScope, for use as a
 * function from a preference to its value. Only the APP_PREFERENCE kind is handled.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.Preferences

class AppPreferenceResolver(
    private val store: BooperDataStore,
    private val preferences: Preferences,
    private val scope: PreferenceScope,
) :
    Function1<BeeperPreference<*>, Any?> {
    override fun invoke(pref: BeeperPreference<*>): Any? {
        when (pref.kind) {
            BeeperPreferenceKind.APP_PREFERENCE -> {
                // A debug override wins, then the first scoped value from the snapshot, then
                // pref.defaultValue. A null at any stage falls through to the next.
                return BooperDataStore.debugOverrideOf(pref)
                    ?: BooperDataStore.readFirstScopedValue(pref, preferences, scope)
                    ?: pref.defaultValue
            }

            else -> {
                // Every kind other than APP_PREFERENCE throws instead of returning a value.
                throw Exception("combinedSettingsFlow only supported for the APP_PREFERENCE kind")
            }
        }
    }
}
