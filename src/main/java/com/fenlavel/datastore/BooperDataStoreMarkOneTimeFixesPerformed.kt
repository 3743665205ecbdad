package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

/** Mutates the preferences block committed by [BooperDataStore.markOneTimeFixesPerformed]. */
private fun MutablePreferences.applyOneTimeFixesPerformed() {
    // Only sets the flag to true; repeated calls leave it unchanged.
    this[BooperDataStore.emptyNameRoomSyncFixPerformed] = true
}
