/*
 * Wraps the injected bridge SDK for local chat networks: it cancels an in-progress login, deletes
 * or disconnects a bridge account, and lists the local bridges as Network.Local entries. The
 * listing passes each bridge's type string through three companion lookups to pick drawable
 * resources. Each lookup falls back to a generic Beeper drawable for types it does not list.
 * Cancelling a login clears the stored process id and step after the SDK call returns.
 */
package com.fenlavel.chat.booper.connect

import app.auth.BridgeLoginStep
import com.fenlavel.android.R
import com.fenlavel.chat.booper.connect.model.Network
import com.fenlavel.chat.booper.sdk.BeeperSdk
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Implements KoinComponent so that `bridge` can be resolved lazily through inject(), on first use
 * rather than at construction.
 */
class LocalChatNetworkRepository : KoinComponent {
    val tag = "LocalChatNetworkRepo"
    private val bridge: BeeperSdk by inject()
    /**
     * Readable from outside but set only inside this class; in the code here, only
     * cancelLoginSession writes it, and it always sets null.
     */
    var activeLoginProcessId: String? = null
        private set
    private var activeLoginStep: BridgeLoginStep? = null

    /**
     * The fields are cleared only after cancelLoginProcess returns; if that call throws, the
     * exception propagates and both fields keep their values.
     */
    suspend fun cancelLoginSession(network: Network.Local) {
        val logger = qs.a_2.a
        logger.m(tag)
        logger.a("Cancelling login session for " + network.bridgeKey)
        bridge.cancelLoginProcess(network.bridgeKey, "")
        activeLoginStep = null
        activeLoginProcessId = null
    }

    /**
     * Returns true once the SDK call completes and false if it throws any Exception; the exception
     * is swallowed, not rethrown.
     */
    suspend fun deleteAll(network: Network.Local, remoteId: String): Boolean {
        qs.a_2.a.a("LocalChatNetwork deleteAll(" + network.bridgeKey + ")")
        return try {
            bridge.deleteBridgeAccount(network.bridgeKey, remoteId)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Uses the same pattern as deleteAll: true on completion, false on any Exception from the SDK.
     */
    suspend fun disconnect(network: Network.Local, remoteId: String): Boolean {
        qs.a_2.a.a("LocalChatNetwork disconnect(" + network.bridgeKey + ")")
        return try {
            bridge.disconnect(network.bridgeKey, remoteId)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Example: a bridge of type "whatsapp" gets ic_app_whatsapp, ic_onb_app_whatsapp and
     * ic_whatsapp_network_24. The last constructor argument is false only for "signal". The result
     * is ordered by titleLabel.
     */
    suspend fun getAllExistingLocalBridges(): List<Network.Local> {
        return bridge.getLocalBridges().map { bridgeInfo ->
            val type = bridgeInfo.beeperBridgeType
            Network.Local(
                bridgeInfo.bridgeId,
                bridgeInfo.networkId,
                bridgeInfo.displayName,
                appIconForBeeperBridgeType(type),
                onboardingAppIconForBeeperBridgeType(type),
                glyphIconForBeeperBridgeType(type),
                bridgeInfo.beeperBridgeType,
                bridgeInfo.beeperBridgeType != "signal"
            )
        }.sortedBy { it.titleLabel }
    }

    companion object {
        /**
         * Some type strings share a drawable, such as "slack" and "slackgo". An unlisted type is
         * passed to qs.a_2.a.k and maps to ic_app_beeper.
         */
        fun appIconForBeeperBridgeType(type: String): Int {
            when (type) {
                "slack", "slackgo" -> return R.drawable.ic_app_slack
                "gmessages" -> return R.drawable.ic_app_gmessages
                "googlechat" -> return R.drawable.ic_app_gchat
                "telegram" -> return R.drawable.ic_app_telegram
                "gvoice" -> return R.drawable.ic_app_gvoice
                "twitter" -> return R.drawable.ic_app_twitter
                "signal" -> return R.drawable.ic_app_signal
                "imessage" -> return R.drawable.ic_app_imessage
                "instagram", "instagramgo" -> return R.drawable.ic_app_instagram
                "facebook", "facebookgo" -> return R.drawable.ic_app_facebook
                "linkedin" -> return R.drawable.ic_app_linkedin
                "discord" -> return R.drawable.ic_app_discord
                "whatsapp" -> return R.drawable.ic_app_whatsapp
                else -> {
                    qs.a_2.a.k("Did not find bridge icon for " + type)
                    return R.drawable.ic_app_beeper
                }
            }
        }

        /**
         * Uses the same keys as appIconForBeeperBridgeType. The "imessage" case returns
         * ic_app_imessage, the same drawable as the app-icon lookup. Unlisted types are reported
         * and get ic_app_beeper.
         */
        fun onboardingAppIconForBeeperBridgeType(type: String): Int {
            when (type) {
                "slack", "slackgo" -> return R.drawable.ic_onb_app_slack
                "gmessages" -> return R.drawable.ic_onb_app_messages
                "googlechat" -> return R.drawable.ic_onb_app_gchat
                "telegram" -> return R.drawable.ic_onb_app_telegram
                "gvoice" -> return R.drawable.ic_onb_app_gvoice
                "twitter" -> return R.drawable.ic_onb_app_twitter
                "signal" -> return R.drawable.ic_onb_app_signal
                "imessage" -> return R.drawable.ic_app_imessage
                "instagram", "instagramgo" -> return R.drawable.ic_onb_app_instagram
                "facebook", "facebookgo" -> return R.drawable.ic_onb_app_facebook
                "linkedin" -> return R.drawable.ic_onb_app_linkedin
                "discord" -> return R.drawable.ic_onb_app_discord
                "whatsapp" -> return R.drawable.ic_onb_app_whatsapp
                else -> {
                    qs.a_2.a.k("Did not find onboarding bridge icon for " + type)
                    return R.drawable.ic_app_beeper
                }
            }
        }

        /**
         * Only "slack" is listed, not "slackgo", so "slackgo" falls through to
         * ic_beeper_network_24. Here unlisted types are not reported.
         */
        fun glyphIconForBeeperBridgeType(type: String): Int {
            return when (type) {
                "gmessages" -> R.drawable.ic_gmessages_network_24
                "googlechat" -> R.drawable.ic_gchat_network_24
                "telegram" -> R.drawable.ic_telegram_network_24
                "gvoice" -> R.drawable.ic_gvoice_network_24
                "twitter" -> R.drawable.ic_twitter_network_24
                "signal" -> R.drawable.ic_signal_network_24
                "imessage" -> R.drawable.ic_imessage_network_24
                "instagram", "instagramgo" -> R.drawable.ic_instagram_network_24
                "slack" -> R.drawable.ic_slack_network_24
                "facebook", "facebookgo" -> R.drawable.ic_facebook_network_24
                "linkedin" -> R.drawable.ic_linkedin_network_24
                "discord" -> R.drawable.ic_discord_network_24
                "whatsapp" -> R.drawable.ic_whatsapp_network_24
                else -> R.drawable.ic_beeper_network_24
            }
        }
    }
}
