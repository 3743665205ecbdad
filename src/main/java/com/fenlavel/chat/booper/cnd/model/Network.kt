/*
 * Models each chat network as a sealed hierarchy carrying a bridge key, a network id, a display
 * title, an app name, two integer image values and two capability flags. Cloud subclasses fix
 * every value in their constructor calls and override both flags. Local and SelfHosted take their
 * values when constructed. Because the hierarchy is sealed, a `when` over Network can be
 * exhaustive across Cloud, Local and SelfHosted.
 */
package com.fenlavel.chat.booper.cnd.model

/**
 * appName defaults to an empty string. Among the Cloud classes only Beeper and GoogleMessages pass
 * a non-empty one, while Local and SelfHosted pass their key.
 */
sealed class Network(
    open val bridgeKey: String,
    val networkId: String,
    val titleLabel: String,
    val appName: String = "",
    val appIcon: Int,
    val tileGlyph: Int,
) {
    /**
     * Both flags default to false, so Local and SelfHosted report no reconnect and no webview
     * login, while every Cloud subclass overrides them explicitly.
     */
    open fun canReconnect(): Boolean = false
    open fun usesWebviewLogin(): Boolean = false

    sealed class Cloud(
        bridgeKey: String,
        network: String,
        titleLabel: String,
        appName: String = "",
        appIcon: Int,
        tileGlyph: Int,
    ) : Network(bridgeKey, network, titleLabel, appName, appIcon, tileGlyph) {
        /**
         * No subclass here overrides this getter, so every Cloud network reports false.
         */
        open val isLocalBridge: Boolean
            get() = false

        class WhatsApp : Cloud("whatsapp", "whatsapp", "WhatsApp", appIcon = 2131231171, tileGlyph = 2131231259) {
            override fun canReconnect() = true
            override fun usesWebviewLogin() = false
        }

        class Signal : Cloud("signal", "signal", "Signal", appIcon = 2131231167, tileGlyph = 2131231245) {
            override fun canReconnect() = true
            override fun usesWebviewLogin() = false
        }

        class Telegram : Cloud("telegram", "telegram", "Telegram", appIcon = 2131231169, tileGlyph = 2131231250) {
            override fun canReconnect() = true
            override fun usesWebviewLogin() = false
        }

        /**
         * Bridge key and network id differ here ("slackgo" versus "slack"), so lookups must use
         * the right one of the two.
         */
        class Slack : Cloud("slackgo", "slack", "Slack", appIcon = 2131231168, tileGlyph = 2131231246) {
            override fun canReconnect() = true
            override fun usesWebviewLogin() = true
        }

        class Discord : Cloud("discordgo", "discord", "Discord", appIcon = 2131231160, tileGlyph = 2131231199) {
            override fun canReconnect() = true
            override fun usesWebviewLogin() = false
        }

        /**
         * The title holds a newline, so it shows as "Beeper/" above "Matrix".
         */
        class Beeper : Cloud("hungryserv", "matrix", "Beeper/\nMatrix", "Beeper", 2131231159, 2131231181) {
            override fun canReconnect() = false
            override fun usesWebviewLogin() = false
        }

        class Facebook : Cloud("facebook", "facebook", "Messenger", appIcon = 2131231161, tileGlyph = 2131231206) {
            override fun canReconnect() = false
            override fun usesWebviewLogin() = true
        }

        /**
         * Shares networkId "facebook", title and both image values with Facebook; only the bridge
         * key and canReconnect differ, so code telling them apart must compare bridgeKey rather
         * than networkId.
         */
        class FacebookGo : Cloud("facebookgo", "facebook", "Messenger", appIcon = 2131231161, tileGlyph = 2131231206) {
            override fun canReconnect() = true
            override fun usesWebviewLogin() = true
        }

        class Instagram : Cloud("instagram", "instagram", "Instagram", appIcon = 2131231165, tileGlyph = 2131231212) {
            override fun canReconnect() = false
            override fun usesWebviewLogin() = true
        }

        /**
         * Same pairing as FacebookGo: it matches Instagram except for the bridge key and
         * canReconnect returning true.
         */
        class InstagramGo : Cloud("instagramgo", "instagram", "Instagram", appIcon = 2131231165, tileGlyph = 2131231212) {
            override fun canReconnect() = true
            override fun usesWebviewLogin() = true
        }

        class IMessageCloud : Cloud("imessagecloud", "imessage", "iMessage", appIcon = 2131231164, tileGlyph = 2131231211) {
            override fun canReconnect() = false
            override fun usesWebviewLogin() = false
        }

        /**
         * Differs from IMessageCloud only in its bridge key; both flags and all shown values are
         * otherwise identical.
         */
        class IMessageGo : Cloud("imessagego", "imessage", "iMessage", appIcon = 2131231164, tileGlyph = 2131231211) {
            override fun canReconnect() = false
            override fun usesWebviewLogin() = false
        }

        class LinkedIn : Cloud("linkedin", "linkedin", "LinkedIn", appIcon = 2131231166, tileGlyph = 2131231216) {
            override fun canReconnect() = true
            override fun usesWebviewLogin() = true
        }

        class Twitter : Cloud("twitter", "twitter", "X", appIcon = 2131231170, tileGlyph = 2131231251) {
            override fun canReconnect() = true
            override fun usesWebviewLogin() = true
        }

        class GoogleMessages : Cloud("gmessages", "gmessages", "RCS / SMS", "Google Messages", 2131231163, 2131231210) {
            override fun canReconnect() = true
            override fun usesWebviewLogin() = true
        }

        class GoogleChat : Cloud("googlechat", "googlechat", "Google Chat", appIcon = 2131231162, tileGlyph = 2131231209) {
            override fun canReconnect() = true
            override fun usesWebviewLogin() = true
        }
    }

    // The bridge id doubles as the app name for local bridges.
    class Local(
        bridgeId: String,
        network: String,
        titleLabel: String,
        appIcon: Int,
        tileGlyph: Int,
        val beeperBridgeType: String,
        val warn: Boolean = true,
    ) : Network(bridgeId, network, titleLabel, bridgeId, appIcon, tileGlyph)

    /**
     * One key fills the bridge key, network id, title and app name, with 0 for both image values.
     * It overrides bridgeKey as a property, so the open getter returns the supplied key.
     */
    class SelfHosted(override val bridgeKey: String) : Network(bridgeKey, bridgeKey, bridgeKey, bridgeKey, 0, 0)
}
