/*
 * Removes the saved onboarding step and returns it, or null if unset.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

private suspend fun clearOnboardingStepEdit(preferences: MutablePreferences): String? =
    preferences.remove(BooperDataStore.ONBOARDING_STEP)
