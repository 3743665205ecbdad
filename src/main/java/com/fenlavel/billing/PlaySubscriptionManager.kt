package com.fenlavel.billing

import android.app.Activity
import android.app.Application
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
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
	val billingClient = BillingClient
		.newBuilder(application)
		.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
		.setListener(this)
		.build()

	interface PurchasesListener {
		fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
		fun onBillingSetupFailed(billingResult: BillingResult)
		fun onBillingReady()
	}

	val listeners = mutableListOf<PurchasesListener>()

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
			listeners.forEach { listener -> listener.onBillingReady() }
		} else {
			listeners.forEach { listener -> listener.onBillingSetupFailed(billingResult) }
		}
	}

	/**
	 * Fetches the subscriptions the store holds and hands them to the listeners as an update.
	 * Without a connection it starts one instead; the listeners hear of it as ready or failed.
	 */
	fun refreshPurchases() {
		if (!isConnected) {
			billingClient.startConnection(this)
			return
		}
		val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
		billingClient.queryPurchasesAsync(params) { result, purchases ->
			Timber.tag("PlaySubsManager").d("Refreshed purchases: $result, $purchases")
			listeners.forEach { listener -> listener.onPurchasesUpdated(result, purchases) }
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
			.setOldPurchaseToken(oldPurchaseToken.orEmpty())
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
		// Asks for one subscription product. A null productId goes to the builder as an empty id,
		// which the builder refuses.
		val productList = listOf(
			QueryProductDetailsParams.Product.newBuilder()
				.setProductId(productId.orEmpty())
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

    data class ActiveSubscriptionsResult(
        val billingResult: BillingResult,
        val purchases: List<Purchase>
    )

    /**
     * Queries active subscriptions from Google Play.
     *
     * Note:This function is I/O bound, is suspending, and is safe to call from a UI thread.
     */
    suspend fun queryActiveSubscriptions(): List<Purchase> {
        val res = queryActiveSubscriptionsResult()
        /**
         * Any non-OK response code yields an empty list, so callers cannot tell a failed query
         * from having no subscriptions.
         */
        return if (res.billingResult.responseCode == BillingClient.BillingResponseCode.OK) res.purchases else emptyList()
    }

    /**
     * The store's answer with its response code; pending purchases are left out.
     */
    suspend fun queryActiveSubscriptionsResult(): ActiveSubscriptionsResult {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        return withContext(Dispatchers.IO) {
            val queryPurchasesResult = billingClient.queryPurchasesAsync(params)
            // Logged before filtering, so failed queries still leave a trace with their response
            // code.
            Timber.tag("PlaySubsManager").d("Query purchases result: ${queryPurchasesResult.billingResult}")
            // Purchases are kept only on an OK response; pending ones are dropped, leaving
            // purchased and unspecified states.
            ActiveSubscriptionsResult(
                queryPurchasesResult.billingResult,
                if (queryPurchasesResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Pending purchases are not active yet
                    queryPurchasesResult.purchasesList.filter { purchase ->
                        purchase.purchaseState != Purchase.PurchaseState.PENDING
                    }
                } else emptyList()
            )
        }
    }

    /**
     * Queries product details from Google Play.
     *
     * Note: This function is I/O bound, is suspending, and is safe to call from a UI thread.
     */
    private suspend fun queryProduct(
        productListBuilder: QueryProductDetailsParams.Builder
    ): ProductDetailsResult {
        val productDetailsResult = withContext(Dispatchers.IO) {
            // The builder is built here, so products added to it before this call are the ones
            // queried.
            billingClient.queryProductDetails(productListBuilder.build())
        }
        return productDetailsResult
    }
}
