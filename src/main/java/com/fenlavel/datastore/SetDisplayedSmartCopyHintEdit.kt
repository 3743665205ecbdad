package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Marks the smart-copy hint as displayed.
 * Idempotent: always writes true.
 */
internal class SetDisplayedSmartCopyHintEdit {
    /**
     * Only ever sets true; nothing in this class clears the flag.
     */
    operator fun invoke(preferences: MutablePreferences) {
        preferences[BooperDataStore.smartCopyHint] = true
    }
}
