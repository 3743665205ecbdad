/*
 * Holds the list of known cloud networks and gives a network's popularity order from any key that
 * names it. A table built once indexes each network under both its network id and its bridge key.
 * Keys are normalized the same way when stored and when looked up, so either form of a key finds
 * the same order.
 */
package com.fenlavel.chat.booper.connect.model

data object CloudBridgeInfo {
    const val ORDER_BEEPER: Int = -1
    const val ORDER_WHATSAPP: Int = 0
    const val ORDER_INSTAGRAM = 1
    const val ORDER_FACEBOOK = 2
    const val ORDER_GMESSAGES = 3
    const val ORDER_SIGNAL = 4
    const val ORDER_DISCORD = 5
    const val ORDER_TELEGRAM = 6
    const val ORDER_GOOGLECHAT = 7
    const val ORDER_SLACK = 8
    const val ORDER_TWITTER = 9
    const val ORDER_LINKEDIN = 10
    const val ORDER_IMESSAGE = 100

    val all =
        listOf(
            Network.Cloud.Beeper,
            Network.Cloud.WhatsApp,
            Network.Cloud.InstagramGo,
            Network.Cloud.FacebookGo,
            Network.Cloud.GoogleMessages,
            Network.Cloud.Signal,
            Network.Cloud.Discord,
            Network.Cloud.Telegram,
            Network.Cloud.GoogleChat,
            Network.Cloud.Slack,
            Network.Cloud.Twitter,
            Network.Cloud.LinkedIn,
            Network.Cloud.IMessageGo,
            Network.Cloud.IMessageCloud,
        )

    /**
     * If two networks normalize to the same key, toMap keeps the one listed later in all. distinct
     * only drops the entry when a network's own two keys coincide.
     */
    private val popularityOrderByKey: Map<String, Int?> =
        all
            .flatMap { bridge: Network.Cloud ->
                listOf(bridge.networkId, bridge.bridgeKey)
                    .map(::normalizePopularityKey)
                    .distinct()
                    .map { key -> key to bridge.popularityOrder }
            }.toMap()

    /**
     * For example, "local-slackgo" loses its prefix to become "slackgo" and then maps to "slack".
     */
    private fun normalizePopularityKey(key: String): String =
        when (val prefixedKey = key.removePrefix("local-")) {
            "discordgo" -> "discord"
            "slackgo" -> "slack"
            else -> key.removePrefix("local-")
        }

    /**
     * Returns null both for an unknown key and for a network whose popularityOrder is null.
     */
    fun popularityOrderFor(key: String): Int? = popularityOrderByKey[normalizePopularityKey(key)]
}
