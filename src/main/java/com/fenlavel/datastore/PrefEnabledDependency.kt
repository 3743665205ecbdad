/*
 * Dependency on one boolean preference that is satisfied when the lookup returns true for it; a
 * null or non-Boolean result makes the cast throw.
 */
package com.fenlavel.datastore

import kotlinx.parcelize.Parcelize

@Parcelize
data class PrefEnabledDependency(
    val pref: BeeperPreference<Boolean>
) : PrefDependency {
    override val prefs: List<BeeperPreference<*>>
        get() = listOf(pref)

    override fun isSatisfied(condition: (BeeperPreference<*>) -> Any?): Boolean = condition.invoke(pref) as Boolean
}
