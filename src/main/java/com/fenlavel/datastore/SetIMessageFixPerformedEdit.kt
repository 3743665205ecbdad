package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Marks the iMessage fix as performed by writing true.
 */
internal class SetIMessageFixPerformedEdit {
    operator fun invoke(preferences: MutablePreferences) {
        // Writing true again is harmless; nothing here resets it to false.
        preferences[BooperDataStore.imessageFixPerformed] = true
    }
}
