package com.fenlavel.billing

import com.android.billingclient.api.ProductDetails
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Plan data in a form the rest of the app can use. Only Offer.apiProductDetails holds store
 * objects, and it is reserved for the billing code. Prices come in micro-units, so 3.99 in the
 * offer's currency is stored as 3,990,000. An offer whose details are null should be treated as
 * unavailable. Offers and marketingFeatures default to empty lists, so a plan with no offers can
 * still be described.
 */
data class SubscriptionInfo(
	/**
	 * The localized display name of this subscription.
	 */
	val name: String,
	/**
	 * The localized description of this subscription.
	 */
	val description: String?,
	/**
	 * The plan ID used to identify this in our backend.
	 */
	val planId: String,
	/**
	 * The store product ID.
	 */
	val productId: String,
	/**
	 * The available offers for this plan (for example, a trial-then-subscription offer.)
	 *
	 * TODO: carry signature of the offer
	 */
	val offers: ImmutableList<Offer> = persistentListOf(),
	val marketingFeatures: ImmutableList<String> = persistentListOf(),
) {
	/**
	 * An offer for a plan. Each offer is specific to the plan, since
	 * we don't include plans as a concept in this app. Data is sourced
	 * from the offer details object with the same identifier.
	 *
	 * CAUTION: a null [apiProductDetails] means that the details
	 * could not be fetched from the store API. Clients should
	 * assume that this product and its offers are unavailable in
	 * this case.
	 */
	data class Offer(
		/**
		 * The token to identify this offer and pass into the purchase flow, etc.
		 */
		val token: String,
		/**
		 * The pricing phases for this offer.
		 */
		val phases: ImmutableList<PricingPhase>,
		/**
		 * The details retrieved from the store API, with product details, SKU details, offer details, offer tokens,
		 * etc. This is only used internally in the billing library and DO NOT use in the rest of the app.
		 */
		val apiProductDetails: ProductDetails?,
	)

	/**
	 * A phase of an offer, for example to charge the user a $6.89 setup fee one month before charging $3.99/month
	 * as steady-state pricing.
	 *
	 * Data is sourced directly from the SKU details object with the name [ProductDetails.PricingPhase].
	 */
	data class PricingPhase(
		/**
		 * The price formatted in local in the local currency, for example "US$0.50".
		 */
		val priceFormatted: String,
		/**
		 * The duration of this billing period, in ISO 8601, for
		 * example "P1Y" for one year, "P3M" for three months,
		 * "P1W" for one week, "P20D" for 20 days, or "P1Y3M3W20D"
		 * for all of these put together.
		 *
		 * This field uses the value stored in BillingPeriod from the
		 * {@link java.time.Period} class.
		 */
		val periodIsoDuration: String,
		/**
		 * The price of this billing period, in micro-units, or 1/1,000,000 of the currency.
		 *
		 * This resolves to $19.99 for item for one month as `19,990,000`.
		 */
		val priceAmountMicros: Long,
		/**
		 * An ISO 4217 3-letter code for the currency, for example "USD" or "EUR".
		 */
		val currency: String,
		// TODO: add cycle count
	)
}
