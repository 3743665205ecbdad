package com.fenlavel.billing

import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.whoami.WhoAmIProvider
import com.fenlavel.datastore.BooperDataStore
import app.chat.WhoAmI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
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

	/** Whether the lapse nags were dismissed, from the account data (one value). */
	fun subscriptionLapseNagDismissalState(): Flow<SubscriptionLapseNagDismissalState> =
		flow { subscriptionLapseNagDismissalState(this) }

	/** The account's subscription as whoami tells it (one value, null without one). */
	fun getCurrentSubscriptionDetails(): Flow<WhoAmI.UserInfo.Subscription?> =
		flow { getCurrentSubscriptionDetails(this) }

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
