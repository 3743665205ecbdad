/*
 * Lists the bridge protocols the app knows, each tied to the string id that names it. Some
 * networks have several entries whose ids differ by a suffix or prefix, such as SMS, RCS or "go"
 * variants next to the base id.
 */
package com.fenlavel.bridge

enum class BridgeProtocol(val id: String) {
    ANDROID_SMS("android-sms"),

    BEEPER("beeper"),

    DISCORD_GO("discordgo"),

    DUMMYBRIDGE("dummybridge"),

    GOOGLE_CHAT("googlechat"),
    GOOGLE_MESSAGES("gmessages"),
    GOOGLE_VOICE("gvoice"),
    GMESSAGE_RCS("gmessages-rcs"),
    GMESSAGE_SMS("gmessages-sms"),

    IMESSAGE("imessage"),
    IMESSAGE_SMS("imessage-sms"),
    IMESSAGE_NOSIP("imessage-nosip"),

    IMESSAGE_GO("imessagego"),
    IMESSAGE_GO_SMS("imessagego-sms"),

    INSTAGRAM("instagram"),
    INSTAGRAM_GO("instagramgo"),

    FACEBOOK("facebook"),
    FACEBOOK_GO("facebookgo"),

    LINKEDIN("linkedin"),

    SIGNAL("signal"),
    LOCAL_SIGNAL("local-signal"),

    SLACK_GO("slackgo"),

    TELEGRAM("telegram"),

    TWITTER("twitter"),

    WHATSAPP("whatsapp"),
}
