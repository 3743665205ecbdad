/*
 * Finds the newest non-pending purchase and emits it for whatever remains of five minutes after
 * its purchase time, then emits null.
 */
package com.fenlavel.billing

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlin.time.Duration.Companion.minutes

internal suspend fun FlowCollector<Purchase?>.emitRecentPurchaseFor(
    purchases: List<Purchase>,
) {
    val now = System.currentTimeMillis()
    val mostRecentPurchase = purchases
        .filter { it.purchaseState != Purchase.PurchaseState.PENDING }
        .maxByOrNull { it.purchaseTime }
    // Example: a purchase made two minutes ago leaves 180000 ms. With no purchase, the time since
    // 0 exceeds five minutes, so the value clamps to 0.
    val remainingTime = (5.minutes.inWholeMilliseconds - (now - (mostRecentPurchase?.purchaseTime ?: 0L))).coerceAtLeast(0)

    emitAll(
        flow {
            emitRecentPurchase(
                remainingTime = remainingTime,
                mostRecentPurchase = mostRecentPurchase,
            )
        },
    )
}
