/*
 * Emits the current user's subscription from whoAmIProvider, or null when the response, its user
 * info or its subscription is absent, or when any exception is thrown.
 */
package com.fenlavel.billing

import kotlinx.coroutines.flow.FlowCollector
import qs.a_2
import app.chat.WhoAmI

internal suspend fun BillingDependencies.getCurrentSubscriptionDetails(collector: FlowCollector<WhoAmI.UserInfo.Subscription?>) {
    try {
        val whoAmI =  whoAmIProvider.getWhoAmI()
        collector.emit(whoAmI?.userInfo?.subscription)
    } catch (ex: Exception) {
        a_2.a.m("InboxViewModel")
        a_2.a.e(ex, "Failed to get whoami for sub details")
        collector.emit(null)
    }
}
