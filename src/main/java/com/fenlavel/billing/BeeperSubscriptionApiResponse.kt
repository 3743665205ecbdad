package com.fenlavel.billing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The API server's subscription plans: each plan's id and the account limits it gives. */
@Serializable
data class BeeperSubscriptionApiResponse(
    val plans: List<Plan>? = null,
) {
    @Serializable
    data class Plan(
        val id: String,
        val features: Features? = null,
    )

    @Serializable
    data class Features(
        @SerialName("max_accounts") val maxAccounts: Int? = null,
        @SerialName("max_accounts_per_bridge") val maxAccountsPerBridge: Int? = null,
    )
}
