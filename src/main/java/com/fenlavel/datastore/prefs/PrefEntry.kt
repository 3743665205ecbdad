/*
 * Wraps a preference either plainly or together with a function from an optional PreferenceScope
 * to a list of nullable scopes; category always reads through to the wrapped pref.
 */
package com.fenlavel.datastore.prefs

import com.fenlavel.datastore.BeeperPreference
import com.fenlavel.datastore.BeeperPreferenceCategory
import com.fenlavel.datastore.PreferenceScope

sealed interface PrefEntry {
    val pref: BeeperPreference<*>
    val category: BeeperPreferenceCategory get() = pref.category

    data class Plain(override val pref: BeeperPreference<*>) : PrefEntry
    data class ScopedPref(
        override val pref: BeeperPreference<*>,
        val buildScopes: (preferenceScope: PreferenceScope?) -> List<PreferenceScope?>,
    ) : PrefEntry
}
