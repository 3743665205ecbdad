package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

/** Mutates the preferences block committed by [BooperDataStore.markInboxReady]. */
private fun MutablePreferences.applyInboxReady() {
    // Sets the flag to true only; repeating it changes nothing.
    this[BooperDataStore.inboxReady] = true
}
