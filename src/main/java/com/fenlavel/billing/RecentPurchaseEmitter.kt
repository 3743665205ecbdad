/*
 * Emits the given purchase, waits out its remaining time, then emits null; with no time left, only
 * null is emitted.
 */
package com.fenlavel.billing

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Purchase?>.emitRecentPurchase(
    remainingTime: Long,
    mostRecentPurchase: Purchase?,
) {
    if (remainingTime > 0) {
        emit(mostRecentPurchase)
        delay(remainingTime)
    }
    emit(null)
}
