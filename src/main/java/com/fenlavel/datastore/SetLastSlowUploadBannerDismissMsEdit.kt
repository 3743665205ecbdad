package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Records when the slow-upload banner was last dismissed (epoch ms).
 */
internal class SetLastSlowUploadBannerDismissMsEdit(private val timestampMs: Long) {
    operator fun invoke(preferences: MutablePreferences) {
        // Stored unchanged in milliseconds, the unit ReadLastSlowUploadBannerDismissMs returns.
        preferences[BooperDataStore.lastSlowUploadBannerDismissMs] = timestampMs
    }
}
