/*
 * Turns each preferences snapshot into its onboarding-done timestamp, passing null downstream when
 * the key is unset rather than defaulting.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

public class BooperDataStoreOnboardingDoneTimestampCollector(private val collector: FlowCollector<Long?>) : FlowCollector<Preferences> {
	override suspend fun emit(value: Preferences) {
		collector.emit(value[BooperDataStore.onboardingDoneTimestamp])
	}
}
