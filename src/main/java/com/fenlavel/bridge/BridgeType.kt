/*
 * Lists every bridge kind the app knows and converts between three forms: a BridgeProtocol id, a
 * stored type string and the BridgeSpec connector that serves the kind. Protocol ids and type
 * strings both resolve to an enum constant, with BEEPER as the fallback for anything unrecognised.
 * getConnector then maps that constant to a connector object, folding cloud, local and
 * legacy-local kinds of one network onto one spec.
 */
package com.fenlavel.bridge

import app.bridge.protocols.BridgeSpec
import app.bridge.protocols.DefaultBridge
import app.bridge.protocols.DiscordBridge
import app.bridge.protocols.FacebookBridge
import app.bridge.protocols.GoogleChatBridge
import app.bridge.protocols.GoogleMessagesNetwork
import app.bridge.protocols.GoogleVoiceNetwork
import app.bridge.protocols.IMessageNetwork
import app.bridge.protocols.InstagramNetwork
import app.bridge.protocols.LinkedInNetwork
import app.bridge.protocols.SignalNetwork
import app.bridge.protocols.SlackGoNetwork
import app.bridge.protocols.TelegramProtocol
import app.bridge.protocols.TwitterProtocol
import app.bridge.protocols.WhatsAppProtocol

/**
 * typeName is the string read back by fromTypeName; all are distinct, so fromTypeName(t.typeName)
 * returns t for every constant, and it need not match the constant name, as MESSENGER stores
 * "facebook".
 */
enum class BridgeType(val typeName: String) {
    ANDROID_SMS("androidsms"),
    BEEPER("beeper"),
    HUNGRYSERV("hungryserv"),
    DISCORD("discord"),
    DISCORD_GO("discordgo"),
    DUMMYBRIDGE("dummybridge"),
    GOOGLE_CHAT("googlechat"),
    GOOGLE_MESSAGES("gmessages"),
    IMESSAGE("imessage"),
    IMESSAGECLOUD("imessagecloud"),
    IMESSAGEGO("imessagego"),
    INSTAGRAM("instagram"),
    INSTAGRAM_GO("instagramgo"),
    LINKEDIN("linkedin"),
    MESSENGER("facebook"),
    FACEBOOK_GO("facebookgo"),
    SIGNAL("signal"),
    SLACK_GO("slackgo"),
    TELEGRAM("telegram"),
    TWITTER("twitter"),
    WHATSAPP("whatsapp"),
    LOCAL_SIGNAL("local-signal"),
    LOCAL_TELEGRAM("local-telegram"),
    LOCAL_FACEBOOK("local-facebook"),
    LOCAL_INSTAGRAM("local-instagram"),
    LOCAL_WHATSAPP("local-whatsapp"),
    LOCAL_SLACK("local-slack"),
    LOCAL_GMESSAGES("local-gmessages"),
    LOCAL_TWITTER("local-twitter"),
    LOCAL_DUMMY("local-dummy"),
    LOCAL_LINKEDIN("local-linkedin"),
    LOCAL_GOOGLE_VOICE("local-gvoice"),
    LOCAL_DISCORD("local-discord"),
    LEGACY_LOCAL_SIGNAL("local-megasignal"),
    LEGACY_LOCAL_TELEGRAM("local-megatelegram"),
    LEGACY_LOCAL_FACEBOOK("local-megafacebook"),
    LEGACY_LOCAL_INSTAGRAM("local-megainstagram"),
    LEGACY_LOCAL_WHATSAPP("local-megawhatsapp"),
    LEGACY_LOCAL_SLACK("local-megaslack"),
    LEGACY_LOCAL_GMESSAGES("local-megagmessages"),
    LEGACY_LOCAL_TWITTER("local-megatwitter");

    companion object {
        /**
         * Compares the id with BridgeProtocol ids in turn and returns at the first match. Only
         * some constants can come out of here: HUNGRYSERV, DISCORD and the local and legacy-local
         * kinds other than LOCAL_SIGNAL and LOCAL_GOOGLE_VOICE are reachable only through
         * fromTypeName.
         */
        fun fromProtocolId(protocolId: String?): BridgeType {
            if (protocolId == BridgeProtocol.ANDROID_SMS.id) {
                return ANDROID_SMS
            }
            if (protocolId == BridgeProtocol.BEEPER.id) {
                return BEEPER
            }
            if (protocolId == BridgeProtocol.DISCORD_GO.id) {
                return DISCORD_GO
            }
            if (protocolId == BridgeProtocol.DUMMYBRIDGE.id) {
                return DUMMYBRIDGE
            }
            if (protocolId == BridgeProtocol.GOOGLE_CHAT.id) {
                return GOOGLE_CHAT
            }
            // Three protocol ids, the SMS, RCS and plain ones, all land on GOOGLE_MESSAGES.
            if (protocolId == BridgeProtocol.GMESSAGE_SMS.id || protocolId == BridgeProtocol.GMESSAGE_RCS.id || protocolId == BridgeProtocol.GOOGLE_MESSAGES.id) {
                return GOOGLE_MESSAGES
            }
            // Google Voice has only a local constant, so its protocol maps to the local kind.
            if (protocolId == BridgeProtocol.GOOGLE_VOICE.id) {
                return LOCAL_GOOGLE_VOICE
            }
            if (protocolId == BridgeProtocol.IMESSAGE.id) {
                return IMESSAGE
            }
            // IMESSAGE_SMS and IMESSAGE_NOSIP both give IMESSAGECLOUD, while the two go ids below
            // give IMESSAGEGO.
            if (protocolId == BridgeProtocol.IMESSAGE_SMS.id || protocolId == BridgeProtocol.IMESSAGE_NOSIP.id) {
                return IMESSAGECLOUD
            }
            if (protocolId == BridgeProtocol.IMESSAGE_GO.id || protocolId == BridgeProtocol.IMESSAGE_GO_SMS.id) {
                return IMESSAGEGO
            }
            if (protocolId == BridgeProtocol.INSTAGRAM.id) {
                return INSTAGRAM
            }
            if (protocolId == BridgeProtocol.INSTAGRAM_GO.id) {
                return INSTAGRAM_GO
            }
            if (protocolId == BridgeProtocol.LINKEDIN.id) {
                return LINKEDIN
            }
            if (protocolId == BridgeProtocol.FACEBOOK.id) {
                return MESSENGER
            }
            if (protocolId == BridgeProtocol.FACEBOOK_GO.id) {
                return FACEBOOK_GO
            }
            if (protocolId == BridgeProtocol.LOCAL_SIGNAL.id) {
                return LOCAL_SIGNAL
            }
            if (protocolId == BridgeProtocol.SIGNAL.id) {
                return SIGNAL
            }
            if (protocolId == BridgeProtocol.SLACK_GO.id) {
                return SLACK_GO
            }
            if (protocolId == BridgeProtocol.TELEGRAM.id) {
                return TELEGRAM
            }
            if (protocolId == BridgeProtocol.TWITTER.id) {
                return TWITTER
            }
            if (protocolId == BridgeProtocol.WHATSAPP.id) {
                return WHATSAPP
            }
            if (protocolId == null) {
                return BEEPER
            }
            // A null id and any id not matched above both end as BEEPER, so the result is never
            // null and an unknown protocol looks the same as the default one.
            return BEEPER
        }

        /**
         * Same lookup as fromTypeName with BEEPER as fallback: "local-gvoice" gives
         * LOCAL_GOOGLE_VOICE, while "Telegram" gives BEEPER because matching is case-sensitive.
         */
        fun fromTypeNameOrDefault(typeName: String): BridgeType {
            return fromTypeName(typeName) ?: BEEPER
        }

        /**
         * Scans all constants comparing typeName exactly and returns null, not an exception, when
         * nothing matches.
         */
        fun fromTypeName(typeName: String): BridgeType? {
            for (type in BridgeType.values()) {
                if (type.typeName == typeName) {
                    return type
                }
            }
            return null
        }

        /**
         * The when has no else branch, so it must name every constant and a new constant will not
         * compile until it gets a branch. Kinds of one network share a spec, e.g.
         * LEGACY_LOCAL_TWITTER, LOCAL_TWITTER and TWITTER all give TwitterProtocol.
         */
        fun getConnector(type: BridgeType): BridgeSpec {
            return when (type) {
                // Kinds with no network-specific connector, both dummy kinds included, use
                // DefaultBridge.
                ANDROID_SMS, BEEPER, HUNGRYSERV, LOCAL_DUMMY, DUMMYBRIDGE -> DefaultBridge
                DISCORD, DISCORD_GO -> DiscordBridge
                LOCAL_DISCORD -> DiscordBridge
                GOOGLE_CHAT -> GoogleChatBridge
                LOCAL_GMESSAGES, LEGACY_LOCAL_GMESSAGES, GOOGLE_MESSAGES -> GoogleMessagesNetwork
                LOCAL_GOOGLE_VOICE -> GoogleVoiceNetwork
                IMESSAGE, IMESSAGECLOUD, IMESSAGEGO -> IMessageNetwork
                INSTAGRAM, LOCAL_INSTAGRAM, LEGACY_LOCAL_INSTAGRAM, INSTAGRAM_GO -> InstagramNetwork
                LOCAL_LINKEDIN, LINKEDIN -> LinkedInNetwork
                MESSENGER, LOCAL_FACEBOOK, LEGACY_LOCAL_FACEBOOK, FACEBOOK_GO -> FacebookBridge
                LOCAL_SIGNAL, LEGACY_LOCAL_SIGNAL, SIGNAL -> SignalNetwork
                LOCAL_SLACK, LEGACY_LOCAL_SLACK, SLACK_GO -> SlackGoNetwork
                LOCAL_TELEGRAM, LEGACY_LOCAL_TELEGRAM, TELEGRAM -> TelegramProtocol
                LOCAL_TWITTER, LEGACY_LOCAL_TWITTER, TWITTER -> TwitterProtocol
                LOCAL_WHATSAPP, LEGACY_LOCAL_WHATSAPP, WHATSAPP -> WhatsAppProtocol
            }
        }
    }
}
