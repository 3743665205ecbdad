package com.fenlavel.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class PlaySubscriptionManager(private val billingClient: BillingClient) {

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
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        val res = withContext(Dispatchers.IO) {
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
        /**
         * Any non-OK response code yields an empty list, so callers cannot tell a failed query
         * from having no subscriptions.
         */
        return if (res.billingResult.responseCode == BillingClient.BillingResponseCode.OK) res.purchases else emptyList()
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
