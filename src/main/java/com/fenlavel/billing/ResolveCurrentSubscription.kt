package com.fenlavel.billing

import com.android.billingclient.api.Purchase

fun resolveCurrentSubscription(
    whoamiPlanId: String,
    planList: kotlinx.collections.immutable.ImmutableList<SubscriptionInfo>?,
    availSubs: List<SubscriptionInfo>?,
    beeperApiSubscription: BeeperSubscriptionApiResponse.CurrentSubscription?,
    purchase: Purchase?,
): SubscriptionInfo? {
    // If we see a recent purchase of a plan, assume that plan is the current plan just
    // after the purchase.
    val currentGpPurchase = purchase?.products?.first()
    // Only a purchase whose first product matches an available productId yields a plan id.
    val recentlyPurchasedPlanId = if (purchase != null) {
        availSubs?.firstOrNull { it.productId == currentGpPurchase }?.planId
    } else {
        null
    }
    if (recentlyPurchasedPlanId != null) {
        qs.a_2.a.m("SubscriptionVM")
        qs.a_2.a.a("Found recent purchase: $recentlyPurchasedPlanId")
    }

    // A matched recent purchase takes precedence over the whoami plan id.
    val currentPlanId: String = recentlyPurchasedPlanId ?: whoamiPlanId

    val currentPlanName = displayPlanName(currentPlanId)
    // Both lookups match planId against the display name; planList is searched before availSubs.
    val currentPlan = planList?.firstOrNull { it.planId == currentPlanName }
        ?: availSubs?.firstOrNull { it.planId == currentPlanName }

    // A mismatch between the plan from whoami and the API is logged; the API is assumed to be outdated
    if (currentPlan == null && currentPlanId.isNotEmpty()) {
        qs.a_2.a.m("SubscriptionVM")
        qs.a_2.a.c("Did not find plan $currentPlanName in available subscriptions [${availSubs?.map { it.planId }}]")
    } else if (displayPlanName(currentPlan?.planId) != displayPlanName(beeperApiSubscription?.googlePlay?.planId)) {
        qs.a_2.a.m("SubscriptionVM")
        qs.a_2.a.k("Mismatch of current plan between whoami (${currentPlan?.planId}) and API (${beeperApiSubscription?.googlePlay?.planId}) - assuming API is outdated")
    } else {
        qs.a_2.a.m("SubscriptionVM")
        qs.a_2.a.a("Current plan from whoami is $currentPlan")
    }

    return currentPlan
}
