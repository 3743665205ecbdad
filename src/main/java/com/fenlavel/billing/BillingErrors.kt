package com.fenlavel.billing

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.fenlavel.analytics.Analytics
import timber.log.Timber

/**
 * Records a purchase that failed or could not start, with the plan, the store product and why.
 */
internal fun logPurchaseError(analytics: Analytics, planId: String?, productId: String?, reason: String) {
    Timber.tag("PlaySubsManager").w("Purchase of plan $planId ($productId) failed: $reason")
    analytics.track(
        "Purchase Failed",
        "plan ID" to planId,
        "product ID" to productId,
        "reason" to reason,
    )
}

/**
 * The store's answer in words, e.g. "BILLING_UNAVAILABLE (3): Billing service unavailable on device.".
 */
internal fun BillingResult.describeResponse(): String {
    val name = when (responseCode) {
        BillingResponseCode.OK -> "OK"
        BillingResponseCode.USER_CANCELED -> "USER_CANCELED"
        BillingResponseCode.SERVICE_UNAVAILABLE -> "SERVICE_UNAVAILABLE"
        BillingResponseCode.BILLING_UNAVAILABLE -> "BILLING_UNAVAILABLE"
        BillingResponseCode.ITEM_UNAVAILABLE -> "ITEM_UNAVAILABLE"
        BillingResponseCode.DEVELOPER_ERROR -> "DEVELOPER_ERROR"
        BillingResponseCode.ERROR -> "ERROR"
        BillingResponseCode.ITEM_ALREADY_OWNED -> "ITEM_ALREADY_OWNED"
        BillingResponseCode.ITEM_NOT_OWNED -> "ITEM_NOT_OWNED"
        BillingResponseCode.NETWORK_ERROR -> "NETWORK_ERROR"
        BillingResponseCode.SERVICE_DISCONNECTED -> "SERVICE_DISCONNECTED"
        BillingResponseCode.FEATURE_NOT_SUPPORTED -> "FEATURE_NOT_SUPPORTED"
        else -> "UNKNOWN"
    }
    return "$name ($responseCode): $debugMessage"
}
