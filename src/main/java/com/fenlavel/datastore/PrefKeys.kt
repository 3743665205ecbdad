package com.fenlavel.datastore

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import com.fenlavel.datastore.prefs.LabsPrefs
import org.koin.compose.koinInject

/** The preferences the second app theme reads, under the names it reads them by. */
object PrefKeys {
    /** Whether the theme's advanced haptic feedback plays (the Labs switch). */
    val hapticFeedback: BeeperBoolPref
        get() = LabsPrefs.advancedHapticFeedback
}

/** The global value of [pref]: the stored value at first, then each change. */
@Composable
fun <T> collectPrefValue(pref: BeeperPreference<T>): T {
    val dataStore = koinInject<BooperDataStore>()
    val flow = remember(pref) { dataStore.settingFlow(pref, PreferenceScope.GlobalScope) }
    return flow.collectAsState(dataStore.getPref(pref, PreferenceScope.GlobalScope)).value
}
