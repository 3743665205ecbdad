/*
 * Removes both onboarding timestamps and returns only the fallback key's previous value, or null
 * if it was unset.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun clearOnboardingTimestamps(prefs: MutablePreferences): Long? {
	prefs.remove(BooperDataStore.onboardingDoneTimestamp)
	return prefs.remove(BooperDataStore.onboardingDoneFallbackTimestamp)
}
