package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Returns the stored slow-upload banner dismiss timestamp (epoch ms),
 * or `null` if none is stored.
 */
internal class ReadLastSlowUploadBannerDismissMs {
    /**
     * Only reads, though it takes MutablePreferences; null when the key is absent.
     */
    operator fun invoke(preferences: MutablePreferences): Long? =
        preferences[BooperDataStore.lastSlowUploadBannerDismissMs]
}
