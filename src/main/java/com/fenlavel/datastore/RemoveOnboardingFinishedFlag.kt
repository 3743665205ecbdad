/*
 * Clears the onboarding-done flag, returning the prior value, or null when it was never set.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

suspend inline fun MutablePreferences.removeOnboardingFinishedFlag(): Boolean? = remove(BooperDataStore.onboardingDone)
