/*
 * Loads a network's sub-network list into subNetworkMetadataStates under its bridge key, moving
 * from Loading to either Success or Error. Only the bridge keys "discord" and "discordgo" fetch
 * anything. Each of their guilds becomes a row with a shared account key and a per-guild
 * visibility rule key. Any other key succeeds with an empty list.
 */
package com.fenlavel.chat.booper.connect.viewmodel

import com.fenlavel.chat.booper.connect.model.Network
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel.DynamicLoadState
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel.SubNetworkMetadata
import kotlinx.coroutines.flow.update

private suspend fun ConnectViewModel.loadSubNetworks(
    network: Network,
    account: NetworkItemAccount?,
) {
    val key = network.bridgeKey
    // Loading replaces any earlier Success or Error for this key before the fetch begins.
    subNetworkMetadataStates.update { it + (key to DynamicLoadState.Loading) }

    try {
        // Only local networks scope the key by account id; cloud networks pass null.
        val accountId = if (network is Network.Local) account?.accountId else null
        val subNetworks =
            when (key) {
                "discord", "discordgo" -> {
                    val guilds = cloudChatNetworkRepository.getDiscordGuilds()
                    // One account key is built for each load and shared by every guild row.
                    val accountKey = buildAccountKey(key, accountId)
                    guilds.map { guild ->
                        SubNetworkMetadata(
                            id = guild.id,
                            name = guild.name,
                            enabled = guild.isConnected,
                            accountKey = accountKey,
                            chatListVisibilityKey = buildRuleKey(accountKey, guild.id),
                        )
                    }
                }
                else -> emptyList()
            }
        subNetworkMetadataStates.update {
            it + (key to DynamicLoadState.Success(subNetworks))
        }
    } catch (t: Throwable) {
        // Any thrown failure becomes an Error holding the message, which may be null.
        subNetworkMetadataStates.update {
            it + (network.bridgeKey to DynamicLoadState.Error(t.message))
        }
    }
}
