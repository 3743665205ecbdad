package com.fenlavel.datastore

import androidx.datastore.preferences.core.Preferences

/** The transform behind [BooperDataStore.mapSettingsFlow]: maps each [Preferences] snapshot
 *  through [map], handing it a [PreferenceReader] over that snapshot. */
private class SettingsMapTransform<R>(
    private val map: (PrefResolver) -> R,
    private val store: BooperDataStore,
) : suspend (Preferences, Unit) -> R {
    /**
     * A fresh reader per snapshot means each map call sees one consistent set of values.
     */
    override suspend fun invoke(prefs: Preferences, unit: Unit): R =
        map(PreferenceReader(store, prefs))
}
