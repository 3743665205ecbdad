/*
 * Marks onboarding complete in a preferences edit, also marking the inbox ready and dropping the
 * session start time.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

/** Mutates the preferences block committed by [BooperDataStore.markOnboardingFinished]. */
private fun MutablePreferences.applyOnboardingFinished() {
    this[BooperDataStore.onboardingDone] = true
    this[BooperDataStore.inboxReady] = true
    remove(BooperDataStore.onboardingSessionStartTimestamp)
    // The clock is read once, so both timestamps hold the same value.
    System.currentTimeMillis().let {
        this[BooperDataStore.onboardingDoneTimestamp] = it
        this[BooperDataStore.onboardingDoneFallbackTimestamp] = it
    }
}
