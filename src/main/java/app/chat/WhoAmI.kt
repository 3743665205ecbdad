/*
 * Models the server's description of the signed-in account as kotlinx.serialization types: a
 * required user and user info, plus optional client configuration. Nearly every field defaults to
 * null, so missing JSON keys decode cleanly, while fields without defaults must be present or
 * decoding fails. Subscription adds two checks that compare its end time with the current clock.
 */
package app.chat

import java.time.Duration
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WhoAmI(val user: User, val userInfo: UserInfo, val clientConfig: UserClientConfig? = null) {
    @Serializable
    data class User(val asmuxData: AsmuxData? = null) {
        @Serializable
        data class AsmuxData(
            @SerialName("api_token") val apiToken: String,
            @SerialName("login_token") val loginToken: String? = null,
        ) {
            // Tokens are never printed
            override fun toString(): String = "AsmuxData(api_token='<redacted>', login_token='<redacted>')"
        }
    }

    @Serializable
    data class UserInfo(
        val username: String? = null,
        val supportRoomId: String? = null,
        val paymentsId: String? = null,
        val channel: String? = null,
        val bridgeClusterId: String? = null,
        val useHungryserv: Boolean? = null,
        val analyticsId: String? = null,
        val analyticsDisabled: Boolean? = null,
        val hungryUrl: String? = null,
        val hungryUrlDirect: String? = null,
        val customerLead: CustomerLead? = null,
        val subscription: Subscription? = null,
        val fullName: String? = null,
        val email: String? = null,
    ) {
        /** The body of the request that sets analyticsDisabled on the server. */
        @Serializable
        data class AnalyticsData(val analyticsDisabled: Boolean)

        @Serializable
        data class CustomerLead(
            val token: String? = null,
            val email: String? = null,
            val fullName: String? = null,
            val isFree: Boolean? = null,
            val hasActiveSubscription: Boolean? = null,
            val activeSubscriptionType: String? = null,
            val hasSubscribedBefore: Boolean? = null,
            val planId: String? = null,
            val planPeriod: String? = null,
        )

        @Serializable
        data class Subscription(
            val isActive: Boolean? = null,
            val provider: String? = null,
            val planId: String? = null,
            val planPeriod: String? = null,
            val endsAt: String? = null, // ISO 8601
            val trialEndsAt: String? = null,
        ) {
            // True when the end (or trial end) lies within 24 hours of now, in either direction
            fun isEndingWithinDay(): Boolean = (endsAt ?: trialEndsAt)?.let {
                // endsAt wins whenever it is non-null, so trialEndsAt is used only when endsAt is
                // null; an unparseable endsAt gives false without trying trialEndsAt.
                try {
                    // abs() makes a moment 12 hours past count the same as 12 hours ahead: both
                    // give 12h ≤ 24h, so true. A string Instant.parse rejects throws, and the
                    // catch turns that into false.
                    Duration.between(Instant.parse(it), Instant.now()).abs() <= Duration.ofHours(24)
                } catch (e: Exception) {
                    false
                }
            } ?: false

            // True when the end (or trial end) lies within 7 days of now, in either direction
            fun isEndingWithinWeek(): Boolean = (endsAt ?: trialEndsAt)?.let {
                try {
                    // Same rule with a seven-day window: an end 3 days ago gives 3d ≤ 7d, true;
                    // one 8 days ahead gives false.
                    Duration.between(Instant.parse(it), Instant.now()).abs() <= Duration.ofDays(7)
                } catch (e: Exception) {
                    false
                }
            } ?: false
        }
    }

    @Serializable
    data class UserClientConfig(@SerialName("aiProxy") val aiConfig: AiConfig? = null) {
        @Serializable
        data class AiConfig(val orgId: String? = null, val apiKey: String, val baseUrl: String)
    }
}
