/*
 * Reads the data-saving auto-dismiss value from mutable preferences, giving null when the key is
 * unset.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class ReadDataSavingModeAutoDismissMs {
    operator fun invoke(preferences: MutablePreferences): Long? =
        preferences[BooperDataStore.dataSavingModeAutoDismissMs]
}
