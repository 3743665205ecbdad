/*
 * Describes each chat network the app can connect to as a sealed hierarchy of plain metadata:
 * identifiers, display labels, drawable resource ids and capability flags. Cloud holds a fixed set
 * of singleton data objects, each supplying bridgeKey and optionally overriding canReconnect and
 * usesWebviewLogin. Local and SelfHosted are built at runtime from a caller-supplied bridge key.
 * Because the root is sealed, a `when` over Network can be exhaustive across Cloud, Local and
 * SelfHosted, and a `when` over Cloud across its data objects. No state is shared or mutated,
 * since every property is a val fixed at construction.
 */
package com.fenlavel.chat.booper.connect.model

import androidx.annotation.DrawableRes
import com.fenlavel.android.R

/**
 * Shared base for all networks. appName defaults to an empty string, and the three drawable
 * parameters are resource ids checked by the DrawableRes lint annotation; nothing here loads them.
 */
sealed class Network(
    val networkId: String,
    val titleLabel: String,
    val appName: String = "",
    val beeperBridgeType: String,
    @DrawableRes val appIcon: Int,
    @DrawableRes val officialPlayStoreAppIcon: Int,
    @DrawableRes val tileGlyph: Int,
) {
    /**
     * Abstract, so every subtype must supply it. Unlike networkId, its value is different for each
     * Cloud object, which makes it the only field that tells the two iMessage objects apart.
     */
    abstract val bridgeKey: String
    /**
     * Defaults to false. Among the Cloud objects only Beeper, IMessageCloud and IMessageGo leave
     * it unset. Local and SelfHosted are final and do not override it, so for them it is always
     * false.
     */
    open val canReconnect: Boolean = false
    /**
     * Defaults to false and is set true for eight Cloud objects: FacebookGo, InstagramGo,
     * GoogleMessages, Discord, GoogleChat, Slack, Twitter and LinkedIn. Local and SelfHosted
     * always keep false.
     */
    open val usesWebviewLogin: Boolean = false


    /**
     * Fixed set of networks modelled as data objects, so each has exactly one instance, equality
     * by type and a toString of its own name. officialPlayStoreAppIcon falls back to appIcon when
     * omitted, as it is for Beeper and both iMessage objects. popularityOrder and legacy exist
     * only on this branch.
     */
    sealed class Cloud(
        networkId: String,
        titleLabel: String,
        appName: String = "",
        beeperBridgeType: String,
        @DrawableRes appIcon: Int,
        @DrawableRes officialPlayStoreAppIcon: Int = appIcon,
        @DrawableRes tileGlyph: Int,
        val popularityOrder: Int,
        val legacy: Boolean,
    ) : Network(networkId, titleLabel, appName, beeperBridgeType, appIcon, officialPlayStoreAppIcon, tileGlyph) {

        /**
         * Holds the smallest popularityOrder, -1, one below WhatsApp's 0. It is one of only two
         * objects that set appName.
         */
        data object Beeper : Cloud(
            networkId = "matrix",
            titleLabel = "Beeper",
            appName = "Beeper",
            beeperBridgeType = "beeper",
            appIcon = R.drawable.ic_app_beeper,
            tileGlyph = R.drawable.ic_beeper_network_24,
            popularityOrder = -1,
            legacy = false,
        ) {
            override val bridgeKey: String = "hungryserv"
        }

        /**
         * The popularityOrder values 0 through 10 are each used once, from WhatsApp at 0 to
         * LinkedIn at 10. InstagramGo (1) comes before FacebookGo (2) in that order even though it
         * is declared after it.
         */
        data object WhatsApp : Cloud(
            networkId = "whatsapp",
            titleLabel = "WhatsApp",
            beeperBridgeType = "whatsapp",
            appIcon = R.drawable.ic_app_whatsapp,
            officialPlayStoreAppIcon = R.drawable.ic_onb_app_whatsapp,
            tileGlyph = R.drawable.ic_whatsapp_network_24,
            popularityOrder = 0,
            legacy = false,
        ) {
            override val bridgeKey: String = "whatsapp"
            override val canReconnect: Boolean = true
        }

        data object FacebookGo : Cloud(
            networkId = "facebook",
            titleLabel = "Messenger",
            beeperBridgeType = "facebookgo",
            appIcon = R.drawable.ic_app_facebook,
            officialPlayStoreAppIcon = 2131231372,
            tileGlyph = R.drawable.ic_facebook_network_24,
            popularityOrder = 2,
            legacy = false,
        ) {
            override val bridgeKey: String = "facebookgo"
            override val canReconnect: Boolean = true
            override val usesWebviewLogin: Boolean = true
        }

        data object InstagramGo : Cloud(
            networkId = "instagram",
            titleLabel = "Instagram",
            beeperBridgeType = "instagramgo",
            appIcon = R.drawable.ic_app_instagram,
            officialPlayStoreAppIcon = R.drawable.ic_onb_app_instagram,
            tileGlyph = R.drawable.ic_instagram_network_24,
            popularityOrder = 1,
            legacy = false,
        ) {
            override val bridgeKey: String = "instagramgo"
            override val canReconnect: Boolean = true
            override val usesWebviewLogin: Boolean = true
        }

        /**
         * Sets appName, like Beeper; every other Cloud object keeps the empty default.
         */
        data object GoogleMessages : Cloud(
            networkId = "gmessages",
            titleLabel = "Google Messages",
            appName = "Google Messages",
            beeperBridgeType = "gmessages",
            appIcon = R.drawable.ic_app_gmessages,
            officialPlayStoreAppIcon = R.drawable.ic_onb_app_gmessages,
            tileGlyph = R.drawable.ic_gmessages_network_24,
            popularityOrder = 3,
            legacy = false,
        ) {
            override val bridgeKey: String = "gmessages"
            override val canReconnect: Boolean = true
            override val usesWebviewLogin: Boolean = true
        }

        data object Signal : Cloud(
            networkId = "signal",
            titleLabel = "Signal",
            beeperBridgeType = "signal",
            appIcon = R.drawable.ic_app_signal,
            officialPlayStoreAppIcon = R.drawable.ic_onb_app_signal,
            tileGlyph = R.drawable.ic_signal_network_24,
            popularityOrder = 4,
            legacy = false,
        ) {
            override val bridgeKey: String = "signal"
            override val canReconnect: Boolean = true
        }

        /**
         * One of four Cloud objects with legacy set to true, together with GoogleChat and the two
         * iMessage objects.
         */
        data object Discord : Cloud(
            networkId = "discord",
            titleLabel = "Discord",
            beeperBridgeType = "discordgo",
            appIcon = R.drawable.ic_app_discord,
            officialPlayStoreAppIcon = R.drawable.ic_onb_app_discord,
            tileGlyph = R.drawable.ic_discord_network_24,
            popularityOrder = 5,
            legacy = true,
        ) {
            override val bridgeKey: String = "discordgo"
            override val canReconnect: Boolean = true
            override val usesWebviewLogin: Boolean = true
        }

        data object Telegram : Cloud(
            networkId = "telegram",
            titleLabel = "Telegram",
            beeperBridgeType = "telegram",
            appIcon = R.drawable.ic_app_telegram,
            officialPlayStoreAppIcon = R.drawable.ic_onb_app_telegram,
            tileGlyph = R.drawable.ic_telegram_network_24,
            popularityOrder = 6,
            legacy = false,
        ) {
            override val bridgeKey: String = "telegram"
            override val canReconnect: Boolean = true
        }

        data object GoogleChat : Cloud(
            networkId = "googlechat",
            titleLabel = "Google Chat",
            beeperBridgeType = "googlechat",
            appIcon = R.drawable.ic_app_gchat,
            officialPlayStoreAppIcon = R.drawable.ic_onb_app_gchat,
            tileGlyph = R.drawable.ic_gchat_network_24,
            popularityOrder = 7,
            legacy = true,
        ) {
            override val bridgeKey: String = "googlechat"
            override val canReconnect: Boolean = true
            override val usesWebviewLogin: Boolean = true
        }

        data object Slack : Cloud(
            networkId = "slack",
            titleLabel = "Slack",
            beeperBridgeType = "slackgo",
            appIcon = R.drawable.ic_app_slack,
            officialPlayStoreAppIcon = R.drawable.ic_onb_app_slack,
            tileGlyph = R.drawable.ic_slack_network_24,
            popularityOrder = 8,
            legacy = false,
        ) {
            override val bridgeKey: String = "slackgo"
            override val canReconnect: Boolean = true
            override val usesWebviewLogin: Boolean = true
        }

        data object Twitter : Cloud(
            networkId = "twitter",
            titleLabel = "X",
            beeperBridgeType = "twitter",
            appIcon = R.drawable.ic_app_twitter,
            officialPlayStoreAppIcon = R.drawable.ic_onb_app_twitter,
            tileGlyph = R.drawable.ic_twitter_network_24,
            popularityOrder = 9,
            legacy = false,
        ) {
            override val bridgeKey: String = "twitter"
            override val canReconnect: Boolean = true
            override val usesWebviewLogin: Boolean = true
        }

        data object LinkedIn : Cloud(
            networkId = "linkedin",
            titleLabel = "LinkedIn",
            beeperBridgeType = "linkedin",
            appIcon = R.drawable.ic_app_linkedin,
            officialPlayStoreAppIcon = R.drawable.ic_onb_app_linkedin,
            tileGlyph = R.drawable.ic_linkedin_network_24,
            popularityOrder = 10,
            legacy = false,
        ) {
            override val bridgeKey: String = "linkedin"
            override val canReconnect: Boolean = true
            override val usesWebviewLogin: Boolean = true
        }

        /**
         * Shares networkId, beeperBridgeType, both icons, popularityOrder 100 and legacy with
         * IMessageGo. A match on networkId or beeperBridgeType alone would therefore accept either
         * one; only bridgeKey and the object type differ.
         */
        data object IMessageCloud : Cloud(
            networkId = "imessage",
            titleLabel = "iMessage",
            beeperBridgeType = "imessage",
            appIcon = R.drawable.ic_app_imessage,
            tileGlyph = R.drawable.ic_imessage_network_24,
            popularityOrder = 100,
            legacy = true,
        ) {
            override val bridgeKey: String = "imessagecloud"
        }

        /**
         * Identical to IMessageCloud apart from its bridgeKey and type. As distinct data objects,
         * the two never compare equal.
         */
        data object IMessageGo : Cloud(
            networkId = "imessage",
            titleLabel = "iMessage",
            beeperBridgeType = "imessage",
            appIcon = R.drawable.ic_app_imessage,
            tileGlyph = R.drawable.ic_imessage_network_24,
            popularityOrder = 100,
            legacy = true,
        ) {
            override val bridgeKey: String = "imessagego"
        }
    }

    /**
     * Built at runtime rather than listed, so any number of instances can exist. As a plain class,
     * two instances with the same arguments are not equal. The network argument becomes networkId,
     * and bridgeKey is also passed in the appName position, so appName equals bridgeKey here. warn
     * defaults to true and is only stored in this file.
     */
    class Local(
        override val bridgeKey: String,
        network: String,
        titleLabel: String,
        @DrawableRes appIcon: Int,
        @DrawableRes officialPlayStoreAppIcon: Int = appIcon,
        @DrawableRes tileGlyph: Int,
        beeperBridgeType: String,
        val warn: Boolean = true,
    ) : Network(network, titleLabel, bridgeKey, beeperBridgeType, appIcon, officialPlayStoreAppIcon, tileGlyph)

    /**
     * Has the same constructor shape and passes the same superclass arguments as Local, so appName
     * again equals bridgeKey. Being a separate class lets a `when` on Network handle it
     * differently from Local.
     */
    class SelfHosted(
        override val bridgeKey: String,
        network: String,
        titleLabel: String,
        @DrawableRes appIcon: Int,
        @DrawableRes officialPlayStoreAppIcon: Int = appIcon,
        @DrawableRes tileGlyph: Int,
        beeperBridgeType: String,
        val warn: Boolean = true,
    ) : Network(network, titleLabel, bridgeKey, beeperBridgeType, appIcon, officialPlayStoreAppIcon, tileGlyph)

}
