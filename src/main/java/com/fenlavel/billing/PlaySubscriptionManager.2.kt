package com.fenlavel.billing

import android.app.Activity
import android.app.Application
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import billing.internal.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.fenlavel.analytics.Analytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Receives purchase and connection callbacks from the billing client and passes them on to the
 * listeners registered here.
 */
internal class PlaySubscriptionManager(
	private val analytics: Analytics,
	application: Application,
) : PurchasesUpdatedListener, BillingClientStateListener {
	/**
	 * Built once per manager with this instance as its purchase listener. Pending purchases are
	 * enabled, so a payment that is not yet finished arrives as a pending-state update rather than
	 * as a failure.
	 */
	private val billingClient = BillingClient
		.newBuilder(application)
		.enablePendingPurchases()
		.setListener(this)
		.build()

	interface PurchasesListener {
		fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
		fun onBillingSetupFinished(billingResult: BillingResult)
		fun onBillingDisconnected()
	}

	private val listeners = mutableListOf<PurchasesListener>()

	/**
	 * Remembers the plan and product of the flow in progress, so an error reported later through
	 * the update callback can be logged against them.
	 */
	private data class PurchaseAttempt(val planId: String?, val productId: String)
	/**
	 * Holds at most one attempt. Launching any new flow overwrites the previous one.
	 */
	private var pendingAttempt: PurchaseAttempt? = null

	var isConnected: Boolean = false
		private set

	var billingResult: BillingResult? = null
		private set

	private data class ActiveSubscriptionsResult(val billingResult: BillingResult, val purchases: List<Purchase>)

	override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
		Timber.tag("PlaySubsManager").d("Purchases updated: $billingResult, $purchases")

		/**
		 * Updates with no attempt in progress skip this bookkeeping but still reach the listeners
		 * below.
		 */
		pendingAttempt?.let { attempt ->
			// TODO: do something when purchase flow is cancelled?
			//  or error but not cancelled?
			if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
				logPurchaseError(analytics, attempt.planId, attempt.productId, billingResult.describeResponse())
				pendingAttempt = null
			}
			// For pending purchases, the successful event will come later.
			// But if any of the purchases we're given is already completed,
			// we're done with this attempt.
			else if (purchases?.isNotEmpty() == true &&
				purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
			) {
				// An update holding only pending purchases leaves the attempt open, so a later
				// failure is still attributed to it.
				pendingAttempt = null
			}
		}

		/**
		 * Listeners hear every update, whatever its response code, after the attempt state is
		 * settled.
		 */
		listeners.forEach { listener -> listener.onPurchasesUpdated(billingResult, purchases) }
	}

	override fun onBillingSetupFinished(billingResult: BillingResult) {
		Timber.tag("PlaySubsManager").d("Billing setup finished: $billingResult")
		// Any response code other than OK leaves the manager marked disconnected. The result is
		// kept so callers can see why.
		isConnected = billingResult.responseCode == BillingClient.BillingResponseCode.OK
		this.billingResult = billingResult

		if (isConnected) {
			listeners.forEach { listener -> listener.onBillingDisconnected() }
		} else {
			listeners.forEach { listener -> listener.onBillingSetupFinished(billingResult) }
		}
	}

	override fun onBillingServiceDisconnected() {
		Timber.tag("PlaySubsManager").i("Billing service disconnected")
		isConnected = false
	}

	/**
	 * Launch a plan purchase flow. This will show the Google Play UI for the user to buy the plan.
	 */
	fun launchBillingFlow(
		activity: Activity,
		productDetails: ProductDetails,
		offerToken: String,
		paymentsId: String,
		planId: String?,
	): BillingResult {
		val productId = productDetails.productId
		// Recorded before launching, so the attempt is already in place when the update callback
		// arrives for this flow.
		pendingAttempt = PurchaseAttempt(planId = planId, productId = productId)

		val productDetailsParamsList = listOf(
			BillingFlowParams.ProductDetailsParams.newBuilder()
				.setProductDetails(productDetails)
				.setOfferToken(offerToken)
				.build(),
		)

		val flowParams = BillingFlowParams.newBuilder()
			.setObfuscatedAccountId(paymentsId)
			.setProductDetailsParamsList(productDetailsParamsList)
			.build()

		// paymentsId is attached as the account identifier on the purchase.
		val result = billingClient.launchBillingFlow(activity, flowParams)
		Timber.tag("PlaySubsManager").d("Launched purchase flow resulted in $result")

		analytics.track(
			"Billing Flow Launched",
			"product ID" to productId,
			"launch success" to (result.responseCode == BillingClient.BillingResponseCode.OK),
			"launch response code" to result.responseCode,
			"launch response debug message" to result.debugMessage,
		)

		// A launch that fails is logged here and its attempt cleared, so a later update is not
		// attributed to it.
		if (result.responseCode != BillingClient.BillingResponseCode.OK) {
			logPurchaseError(analytics, planId, productId, result.describeResponse())
			pendingAttempt = null
		}

		return result
	}

	/**
	 * Launch a plan upgrade flow. This will show the Google Play UI for the user to buy the plan.
	 * This should only be used if the there are already active purchases!
	 */
	fun launchUpgradeFlow(
		activity: Activity,
		newProductDetails: ProductDetails,
		newOfferToken: String,
		paymentsId: String,
		oldPurchaseToken: String?,
		planId: String?,
	): BillingResult {
		val productId = newProductDetails.productId
		pendingAttempt = PurchaseAttempt(planId = planId, productId = productId)

		val newProductDetailsParams = listOf(
			BillingFlowParams.ProductDetailsParams.newBuilder()
				.setProductDetails(newProductDetails)
				.setOfferToken(newOfferToken)
				.build(),
		)

		// Time proration credits the unused time on the old subscription toward the new one.
		val upgradeUpdateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
			.setOldPurchaseToken(oldPurchaseToken)
			.setSubscriptionReplacementMode(BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.WITH_TIME_PRORATION)
			.build()

		val flowParams = BillingFlowParams.newBuilder()
			.setObfuscatedAccountId(paymentsId)
			.setProductDetailsParamsList(newProductDetailsParams)
			// this is the field that makes it an upgrade!!
            .setSubscriptionUpdateParams(upgradeUpdateParams)
			.build()

		val result = billingClient.launchBillingFlow(activity, flowParams)
		Timber.tag("PlaySubsManager").d("Launched subscription upgrade flow resulted in $result")

		analytics.track(
			"Subscription Upgrade Flow Launched",
			"product ID" to productId,
			"old purchase token" to oldPurchaseToken,
			"launch success" to (result.responseCode == BillingClient.BillingResponseCode.OK),
			"launch response code" to result.responseCode,
			"launch response debug message" to result.debugMessage,
		)

		if (result.responseCode != BillingClient.BillingResponseCode.OK) {
			logPurchaseError(analytics, planId, productId, result.describeResponse())
			pendingAttempt = null
		}

		return result
	}

	/**
	 * Queries the details for a single base product.
	 */
	suspend fun queryProduct(productId: String?): ProductDetailsResult {
		// Asks for one subscription product. A null productId is handed to the builder as it is.
		val productList = listOf(
			QueryProductDetailsParams.Product.newBuilder()
				.setProductId(productId)
				.setProductType(BillingClient.ProductType.SUBS)
				.build(),
		)
		val params = QueryProductDetailsParams.newBuilder()
			.setProductList(productList)
			.build()
		// The store query runs on the IO dispatcher, and the result is logged before being
		// returned.
		return withContext(Dispatchers.IO) {
			billingClient.queryProductDetails(params)
		}.also {
			Timber.tag("PlaySubsManager").d("Got products result $it for ID $productId")
		}
	}

	fun addListener(listener: PurchasesListener) {
		listeners.add(listener)
	}

	fun removeListener(listener: PurchasesListener) {
		listeners.remove(listener)
	}
}
