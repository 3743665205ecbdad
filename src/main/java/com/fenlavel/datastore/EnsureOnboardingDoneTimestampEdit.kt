/*
 * Fills in first-run tracking values inside a DataStore edit, writing each one only when it is
 * absent.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun ensureOnboardingDoneTimestampEdit(preferences: MutablePreferences) {
    // The null check keeps an existing timestamp, so repeated calls never overwrite it.
    if (preferences[BooperDataStore.onboardingDoneFallbackTimestamp] == null) {
        preferences[BooperDataStore.onboardingDoneFallbackTimestamp] =
            System.currentTimeMillis()
    }
    if (preferences[BooperDataStore.firstTrackedAppVersion] == null) {
        preferences[BooperDataStore.firstTrackedAppVersion] = "4.47.2"
    }
}
