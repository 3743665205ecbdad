package com.fenlavel.datastore

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.Flow
import org.koin.compose.koinInject

/**
 * Falls back to defaultValue whenever parse yields null for the stored value.
 */
fun <T> BeeperPreference<T>.getPrefValue(getPref: (BeeperPreference<*>) -> Any?): T {
    return parse(getPref(this)) ?: defaultValue
}

// The forms in which the app's workers, view models and screens read a preference.
fun <T> getPrefValue(pref: BeeperPreference<T>, dataStore: BooperDataStore, scope: PreferenceScope = PreferenceScope.Global): T =
    dataStore.get(pref, scope)

fun readIntPref(pref: BeeperIntPref, dataStore: BooperDataStore, scope: PreferenceScope = PreferenceScope.Global): Int =
    dataStore.get(pref, scope)

fun <T> prefFlow(pref: BeeperPreference<T>, dataStore: BooperDataStore, scope: PreferenceScope = PreferenceScope.Global): Flow<T> =
    dataStore.observe(pref, scope)

@Composable
fun <T> prefFlow(pref: BeeperPreference<T>): T {
    val dataStore = koinInject<BooperDataStore>()
    return remember(pref) { dataStore.observe(pref) }.collectAsState(dataStore.get(pref)).value
}
