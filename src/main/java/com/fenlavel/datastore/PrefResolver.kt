/*
 * Turns a preference and a scope into that preference's typed value.
 */
package com.fenlavel.datastore

sealed interface PrefResolver {
    fun <T> resolve(pref: BeeperPreference<T>, scope: PreferenceScope): T
}
