/*
 * Marks the onboarding new-user session flag true in the given preferences; applying it again
 * writes the same value.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class OnboardingNewUserSessionEdit : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[BooperDataStore.onboardingNewUserSession] = true
    }
}
