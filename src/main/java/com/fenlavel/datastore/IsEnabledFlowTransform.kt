/*
 * For each Preferences snapshot, reports whether pref's dependencies are satisfied in scope by
 * delegating to the store.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.Preferences

class IsEnabledFlowTransform(
    private val store: BooperDataStore,
    private val pref: PreferenceItem,
    private val scope: PreferenceScope
) : suspend (Preferences, Unit) -> Boolean {
    /**
     * The Unit argument is ignored.
     */
    override suspend fun invoke(prefs: Preferences, unit: Unit): Boolean {
        return store.dependenciesSatisfied(prefs, pref, scope)
    }
}
