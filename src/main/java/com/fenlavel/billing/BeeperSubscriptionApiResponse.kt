package com.fenlavel.billing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The API server's subscription plans (each plan's id and the account limits it gives) and the
 * account's current subscription (its Google Play state and plan).
 */
@Serializable
data class BeeperSubscriptionApiResponse(
    val plans: List<Plan>? = null,
    @SerialName("current_subscription") val currentSubscription: CurrentSubscription? = null,
    val grandfathering: kotlinx.serialization.json.JsonElement? = null,
) {
    @Serializable
    data class CurrentSubscription(
        @SerialName("google_play") val googlePlay: GooglePlay? = null,
    )

    /** A Google Play subscription: its state (`SUBSCRIPTION_STATE_ACTIVE`, ...) and plan. */
    @Serializable
    data class GooglePlay(
        val state: String? = null,
        @SerialName("plan_id") val planId: String? = null,
    )

    @Serializable
    data class Plan(
        val id: String,
        val features: Features? = null,
        val name: String? = null,
        val description: String? = null,
        @SerialName("provider_ids") val providerIds: ProviderIds = ProviderIds(),
    )

    /** The plan's product id in each store (Google Play's). */
    @Serializable
    data class ProviderIds(
        @SerialName("google_play") val googlePlay: String? = null,
    )

    @Serializable
    data class Features(
        @SerialName("max_accounts") val maxAccounts: Int? = null,
        @SerialName("max_accounts_per_bridge") val maxAccountsPerBridge: Int? = null,
    )
}
