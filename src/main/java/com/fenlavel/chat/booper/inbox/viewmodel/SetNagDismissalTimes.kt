/*
 * Records an expiry-banner dismissal: reads the stored account-data JSON object, overwrites only
 * the timestamps passed non-null, tracks an analytics event and writes the merged object back
 * under the same key, so keys not passed here survive.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import app.json.Serializers
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal suspend fun setNagDismissalTimes(
    viewModel: InboxViewModel,
    expiresSoonTimestamp: Long?,
    expiresVerySoonTimestamp: Long?,
) {
    // A read or parse failure, a missing value, or JSON that is not an object all fall back to an
    // empty object.
    val oldDismissal = runCatching {
        val json = Serializers.json
        viewModel.beeperSdk.getAccountData("com.fenlavel.subscriptions.expiry_banner_dismissed")?.let { json.parseToJsonElement(it) }
    }.getOrNull() as? JsonObject

    // Merge with old values
    val dismissalTimes = (oldDismissal ?: JsonObject(emptyMap())).toMutableMap()
    expiresSoonTimestamp?.let { dismissalTimes["expires-soon"] = JsonPrimitive(it) }
    expiresVerySoonTimestamp?.let { dismissalTimes["expires-very-soon"] = JsonPrimitive(it) }
    val content = JsonObject(dismissalTimes)

    // Track the dismissal
    val bannerType = if (expiresSoonTimestamp != null) "expires-soon" else "expires-very-soon"
    val endsAt = viewModel.whoAmIProvider.getWhoAmI()?.userInfo?.subscription?.endsAt
    // If both timestamps are null, nothing is merged, yet the event still reports
    // expires-very-soon.
    viewModel.analytics.track(
        "Subscription Expiry Banner Dismissed",
        "banner type" to bannerType,
        "ends at" to endsAt,
    )

    val logger = qs.a_2.a
    logger.m("InboxViewModel")
    logger.a("Setting sub nag dismissal time: $content")

    viewModel.beeperSdk.setAccountData(
        "com.fenlavel.subscriptions.expiry_banner_dismissed",
        content.toString(),
    )
}
