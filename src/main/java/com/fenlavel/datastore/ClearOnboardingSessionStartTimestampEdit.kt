/*
 * Deletes the onboarding session start timestamp, returning the removed value or null if absent.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun clearOnboardingSessionStartTimestampEdit(preferences: MutablePreferences): Long? =
    preferences.remove(BooperDataStore.ONBOARDING_SESSION_START_TIMESTAMP)
