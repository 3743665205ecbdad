/*
 * Writes the timestamp given at construction as the onboarding session start, overwriting any
 * earlier stored start time.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class OnboardingSessionStartTimestampEdit(private val timestamp: Long) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[BooperDataStore.onboardingSessionStartTimestamp] = timestamp
    }
}
