package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Persists the timestamp (epoch ms) of the most recent slow upload.
 */
internal class SetLastSlowUploadTimeEdit(private val timestampMs: Long) {
    operator fun invoke(preferences: MutablePreferences) {
        // Each call replaces the previous timestamp; no history is kept.
        preferences[BooperDataStore.lastSlowUploadTime] = timestampMs
    }
}
