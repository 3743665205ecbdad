/*
 * Sets or clears the data-saving auto-dismiss value in mutable preferences, depending on whether a
 * value is given.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class SetDataSavingModeAutoDismissMsEdit(
    private val timestampMs: Long?,
) {
    operator fun invoke(preferences: MutablePreferences) {
        // Null removes the key, so later reads return null instead of an old timestamp.
        if (timestampMs == null) preferences.remove(BooperDataStore.dataSavingModeAutoDismissMs)
        else preferences[BooperDataStore.dataSavingModeAutoDismissMs] = timestampMs
    }
}
