package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Reads the stored timestamp (epoch ms) of the most recent slow upload,
 * or `null` when none is stored.
 */
internal class ReadLastSlowUploadTime {
    /**
     * An absent key yields null rather than zero, so callers must handle it.
     */
    operator fun invoke(preferences: MutablePreferences): Long? =
        preferences[BooperDataStore.lastSlowUploadTime]
}
