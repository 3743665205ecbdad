package com.fenlavel.compose.search.view

import app.bridge.protocols.BeeperBridge
import app.bridge.protocols.BridgeSpec
import app.bridge.protocols.DiscordBridge
import app.bridge.protocols.TwitterProtocol
import com.fenlavel.extensions.normalize

data class ChatNetworkItem(
    val bridgeId: String? = null,
    val accountId: String? = null,
    val network: BridgeSpec = BeeperBridge,
    val displayName: String? = null,
) {
    /**
     * Null when displayName is null or blank. Discord and Twitter names get a network mention
     * prefix, and every other network goes through normalize (IdentifierUtils).
     */
    val formattedDisplayName: String?
        get() = displayName?.takeIf { it.isNotBlank() }?.let { name ->
            when (network) {
                DiscordBridge, TwitterProtocol -> name.withMentionPrefix(network)
                else -> normalize(name)
            }
        }
}

// Discord and Twitter usernames are shown with a leading "@".
fun String.withMentionPrefix(network: BridgeSpec) =
    takeIf { !it.isBlank() }?.let {
        // "alice" on Discord becomes "@alice"; "@alice" stays unchanged, and other networks never
        // get the prefix.
        if (network in listOf(DiscordBridge, TwitterProtocol) && !it.startsWith("@")) {
            "@$it"
        } else {
            it
        }
    }
