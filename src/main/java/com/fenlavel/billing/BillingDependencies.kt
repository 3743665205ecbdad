package com.fenlavel.billing

import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.whoami.WhoAmIProvider
import com.fenlavel.datastore.BooperDataStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Services are resolved through Koin lazily, on first access to each property rather than at
 * construction.
 */
internal class BillingDependencies : KoinComponent {
	val dataStore by inject<BooperDataStore>()

	val beeperSdk by inject<BeeperSdk>()

	val whoAmIProvider by inject<WhoAmIProvider>()

	/**
	 * Dismissal is tracked per lapse state, so dismissing at one level leaves the other flag
	 * unchanged.
	 */
	data class SubscriptionLapseNagDismissalState(
		/**
		 * The nag has been dismissed when the subscription state was "soon".
		 */
		val soonDismissed: Boolean,
		/**
		 * The nag has been dismissed when the subscription state was "very soon".
		 */
		val verySoonDismissed: Boolean,
	)
}
