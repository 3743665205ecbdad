/*
 * Resolves the current value of one setting from a preferences snapshot and a third input, as a
 * suspend callback.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.Preferences

class SettingFlowLambda(
    private val store: BooperDataStore,
    private val pref: BeeperPreference<Any>,
    private val scope: PreferenceScope,
) : suspend (Preferences, Unit, Any?) -> Any? {
    /**
     * The Unit argument is ignored, and the store, preference and scope are fixed when the object
     * is built.
     */
    override suspend fun invoke(p1: Preferences, p2: Unit, p3: Any?): Any? = store
        .resolveValue(p1, p3, pref, scope)
}
