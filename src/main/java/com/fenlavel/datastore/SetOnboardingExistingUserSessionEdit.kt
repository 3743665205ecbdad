package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Marks this session as an existing-user session by setting the
 * onboarding new-user flag to false.
 */
internal class SetOnboardingExistingUserSessionEdit {
    operator fun invoke(preferences: MutablePreferences) {
        // Writes false rather than removing the key, so readers see an explicit value.
        preferences[BooperDataStore.onboardingNewUserSession] = false
    }
}
