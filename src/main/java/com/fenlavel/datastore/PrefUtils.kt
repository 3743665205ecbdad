/*
 * Helpers that read preferences by delegating to the BooperDataStore get and observe calls, with
 * the global scope as the default.
 */
package com.fenlavel.datastore

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.Flow

/**
 * Parses whatever the lookup returns for this preference, and uses the default value when parse
 * yields null, for example when nothing is stored.
 */
fun <T> BeeperPreference<T>.getPrefValue(getPref: (BeeperPreference<*>) -> Any?): T {
    return parse(getPref(this)) ?: defaultValue
}

// The forms in which the app's workers, view models and screens read a preference.
fun <T> getPrefValue(pref: BeeperPreference<T>, dataStore: BooperDataStore, scope: PreferenceScope = PreferenceScope.Global): T =
    dataStore.get(pref, scope)

fun readIntPref(pref: BeeperIntPref, dataStore: BooperDataStore, scope: PreferenceScope = PreferenceScope.Global): Int =
    getPrefValue(pref, dataStore, scope)

fun <T> prefFlow(pref: BeeperPreference<T>, dataStore: BooperDataStore, scope: PreferenceScope = PreferenceScope.Global): Flow<T> =
    dataStore.observe(pref, scope)

/**
 * Despite the name, returns the collected current value rather than a Flow.
 */
@Composable
fun <T> prefFlow(pref: BeeperPreference<T>): T = collectPrefValue(pref)
