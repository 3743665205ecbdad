/*
 * Defines the supported chat networks as fixed enum constants. Each carries a bridge key string, a
 * tile label, an app name and a drawable icon resource. Every constant overrides the same three
 * abstract members, so callers read login style, reconnect support and local-bridge status
 * straight from a constant without a lookup table. Labels and icons repeat across constants, so
 * only bridgeKey and the constant itself tell networks apart.
 */
package com.fenlavel.chat.booper.cnd.model

import androidx.annotation.DrawableRes
import com.fenlavel.chat.booper.R

/**
 * When a constant omits appName, it defaults to tileLabel. Only BEEPER and GOOGLE_MESSAGES set
 * their own, so WHATSAPP, for example, reports appName "WhatsApp".
 */
public enum class ChatNetwork(
    public val bridgeKey: String,
    public val tileLabel: String,
    public val appName: String = tileLabel,
    @param:DrawableRes public val appIcon: Int,
) {
    /**
     * The tile label contains a line break, so it shows on two lines, while appName stays
     * "Beeper". This is one of five constants whose canReconnect is false.
     */
    BEEPER("hungryserv", tileLabel = "Beeper/\nMatrix", appName = "Beeper", appIcon = R.drawable.logo_beeper) {
        override fun usesWebViewLogin() = false
        override fun canReconnect() = false
        override val isLocalBridge get() = false
    },

    WHATSAPP(
        "whatsapp",
        tileLabel = "WhatsApp",
        appIcon = R.drawable.logo_whatsapp,
    ) {
        override fun usesWebViewLogin() = false
        override fun canReconnect() = true
        override val isLocalBridge get() = false
    },

    SIGNAL(
        "signal",
        tileLabel = "Signal",
        appIcon = R.drawable.logo_signal,
    ) {
        override fun usesWebViewLogin() = false
        override fun canReconnect() = true
        override val isLocalBridge get() = false
    },

    /**
     * This is the only constant whose isLocalBridge is true. It shares SIGNAL's icon, so the icon
     * alone cannot tell the two apart.
     */
    LOCAL_SIGNAL(
        "local-signal",
        tileLabel = "Signal (Local)",
        appIcon = R.drawable.logo_signal,
    ) {
        override fun usesWebViewLogin() = false
        override fun canReconnect() = true
        override val isLocalBridge get() = true
    },

    /**
     * FACEBOOK_LEGACY and FACEBOOK share the label and icon. They differ only in bridge key and
     * canReconnect, which is false here and true for FACEBOOK.
     */
    FACEBOOK_LEGACY(
        "facebook",
        tileLabel = "Messenger",
        appIcon = R.drawable.logo_messenger,
    ) {
        override fun usesWebViewLogin() = true
        override fun canReconnect() = false
        override val isLocalBridge get() = false
    },

    FACEBOOK(
        "facebookgo",
        tileLabel = "Messenger",
        appIcon = R.drawable.logo_messenger,
    ) {
        override fun usesWebViewLogin() = true
        override fun canReconnect() = true
        override val isLocalBridge get() = false
    },

    GOOGLE_MESSAGES(
        "gmessages",
        tileLabel = "RCS / SMS",
        appName = "Google Messages",
        appIcon = R.drawable.logo_gmessages,
    ) {
        override fun usesWebViewLogin() = true
        override fun canReconnect() = true
        override val isLocalBridge get() = false
    },

    GCHAT(
        "googlechat",
        tileLabel = "Google Chat",
        appIcon = R.drawable.logo_google_chat,
    ) {
        override fun usesWebViewLogin() = true
        override fun canReconnect() = true
        override val isLocalBridge get() = false
    },

    DISCORD(
        "discordgo",
        tileLabel = "Discord",
        appIcon = R.drawable.logo_discord,
    ) {
        override fun usesWebViewLogin() = false
        override fun canReconnect() = true
        override val isLocalBridge get() = false
    },

    /**
     * IMESSAGE_GO and IMESSAGE_CLOUD match in label, icon and all three overridden members, so
     * only bridgeKey and the constant name distinguish them.
     */
    IMESSAGE_GO(
        "imessagego",
        tileLabel = "iMessage",
        appIcon = R.drawable.logo_imessage,
    ) {
        override fun usesWebViewLogin() = false
        override fun canReconnect() = false
        override val isLocalBridge get() = false
    },

    IMESSAGE_CLOUD(
        "imessagecloud",
        tileLabel = "iMessage",
        appIcon = R.drawable.logo_imessage,
    ) {
        override fun usesWebViewLogin() = false
        override fun canReconnect() = false
        override val isLocalBridge get() = false
    },

    INSTAGRAM(
        "instagramgo",
        tileLabel = "Instagram",
        appIcon = R.drawable.logo_meta,
    ) {
        override fun usesWebViewLogin() = true
        override fun canReconnect() = true
        override val isLocalBridge get() = false
    },

    INSTAGRAM_LEGACY(
        "instagram",
        tileLabel = "Instagram",
        appIcon = R.drawable.logo_meta,
    ) {
        override fun usesWebViewLogin() = true
        override fun canReconnect() = false
        override val isLocalBridge get() = false
    },

    LINKEDIN(
        "linkedin",
        tileLabel = "LinkedIn",
        appIcon = R.drawable.logo_linkedin,
    ) {
        override fun usesWebViewLogin() = true
        override fun canReconnect() = true
        override val isLocalBridge get() = false
    },

    SLACK(
        "slackgo",
        tileLabel = "Slack",
        appIcon = R.drawable.logo_slack,
    ) {
        override fun usesWebViewLogin() = true
        override fun canReconnect() = true
        override val isLocalBridge get() = false
    },

    TELEGRAM(
        "telegram",
        tileLabel = "Telegram",
        appIcon = R.drawable.logo_telegram,
    ) {
        override fun usesWebViewLogin() = false
        override fun canReconnect() = true
        override val isLocalBridge get() = false
    },

    TWITTER(
        "twitter",
        tileLabel = "X",
        appIcon = R.drawable.logo_x,
    ) {
        override fun usesWebViewLogin() = true
        override fun canReconnect() = true
        override val isLocalBridge get() = false
    },
    /**
     * This semicolon ends the entry list and is required before the abstract members that follow.
     */
    ;

    /**
     * Returns true for nine constants: every entry from FACEBOOK_LEGACY through TWITTER except
     * DISCORD, IMESSAGE_GO, IMESSAGE_CLOUD and TELEGRAM. A new entry that does not override it
     * fails to compile.
     */
    public abstract fun usesWebViewLogin(): Boolean

    /**
     * Whether the connection to this network can be reconnected.
     */
    public abstract fun canReconnect(): Boolean

    /**
     * Whether this network uses a local bridge.
     */
    public abstract val isLocalBridge: Boolean
}
