/*
 * Reads the expiry-banner dismissal account data and emits which of the two lapse warnings,
 * expires-soon and expires-very-soon, have been dismissed. A warning counts as dismissed when its
 * key is present in the parsed JSON object, whatever the value. Missing data maps to nothing
 * dismissed, and any other failure maps to both dismissed.
 */
package com.fenlavel.billing

import kotlinx.serialization.json.JsonObject
import com.fenlavel.chat.booper.sdk.BeeperSdk
import app.json.Serializers
import kotlinx.coroutines.flow.FlowCollector
import qs.a_2

internal suspend fun BillingDependencies.subscriptionLapseNagDismissalState(collector: FlowCollector<BillingDependencies.SubscriptionLapseNagDismissalState>) {
    try {
        // A failed fetch becomes null here and then throws SdkException, so any fetch error lands
        // in the never-dismissed branch, not the generic one.
        runCatching { beeperSdk.getAccountData("com.fenlavel.subscriptions.expiry_banner_dismissed") }.getOrNull()?.let { accountData ->
            val accountJson = runCatching { Serializers.primarySerializer.parseToJsonElement(accountData) }.getOrNull() as? JsonObject
            // Data that cannot be parsed, or is not a JSON object, gives a null accountJson, so
            // both flags come out false.
            val soonDismissed = accountJson?.get("expires-soon") != null
            val veryDismissed = accountJson?.get("expires-very-soon") != null
            a_2.a.m("SubscriptionRepository")
            a_2.a.a("Account data Sub nag dismissal time: $accountJson, soon: $soonDismissed, verySoon: $veryDismissed")
            collector.emit(BillingDependencies.SubscriptionLapseNagDismissalState(soonDismissed, veryDismissed))
        } ?: throw BeeperSdk.SdkException("missing com.fenlavel.subscriptions.expiry_banner_dismissed account data")
    } catch (ex: Exception) {
        if (ex is BeeperSdk.SdkException) {
            // if it was never dismissed, then thats fine.
            a_2.a.m("SubscriptionRepository")
            a_2.a.a("Account data Sub nag dismissal time not found, assuming never dismissed / seen before")
            collector.emit(BillingDependencies.SubscriptionLapseNagDismissalState(false, false))
        } else  {
            a_2.a.m("SubscriptionRepository")
            a_2.a.e(ex, "Weird failure getting sub nag dismissal time, returning true so that these don't show on accident")
            collector.emit(BillingDependencies.SubscriptionLapseNagDismissalState(true, true)) // Don't show these until it's correct.
        }
    }
}
