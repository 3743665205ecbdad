/*
 * Inverts another dependency: it reports the wrapped dependency's preferences unchanged and is
 * satisfied exactly when the wrapped one is not.
 */
package com.fenlavel.datastore

import kotlinx.parcelize.Parcelize

@Parcelize
data class NotPrefDependency(
    val dependency: PrefDependency,
) : PrefDependency {
    override val prefs: List<BeeperPreference<*>>
        get() = dependency.prefs

    override fun isSatisfied(condition: (BeeperPreference<*>) -> Any?): Boolean = !dependency.isSatisfied(condition)
}
