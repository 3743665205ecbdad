package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

/** Mutates the preferences block committed by [BooperDataStore.markGroupRecalculationDone]. */
private fun MutablePreferences.applyGroupRecalculationDone() {
    // Only ever sets the flag to true; nothing here clears it.
    this[BooperDataStore.groupRecalculationDone] = true
}
