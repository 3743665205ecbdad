/*
 * Drops chat previews whose network the user's bridge settings hide, keeping input order. Settings
 * are indexed by key once per call, each chat's network is normalized through NetworkAliases, and
 * Slack and Discord chats ask the repository whether they are groups before a setting key is
 * chosen.
 */
package com.fenlavel.chat.booper.inbox.model

import com.fenlavel.database.persistent.bridges.BridgeSetting
import com.fenlavel.database.persistent.bridges.NetworkAliases
import com.fenlavel.database.persistent.chatpreviews.ChatPreview

/**
 * Filters out chats based on user-specified network visibility settings.
 */
class ApplyNetworkVisibilityFilter(private val repository: ChatRepository) {
    suspend operator fun invoke(chats: List<ChatPreview>, settings: List<BridgeSetting>): List<ChatPreview> {
        // If two settings share a key, the later one wins.
        val byKey = settings.associateBy { it.key }
        return chats.filter { chat ->
            // Such chats are kept without consulting the network settings
            if (chat.hidden) return@filter true
            val network = NetworkAliases.aliases[chat.network] ?: chat.network
            when {
                network == "slack" -> {
                    val isGroup = repository.isGroupChat(chat)
                    // A null instance ID gives the key "slack." with nothing after the dot.
                    when (byKey["slack.${chat.instanceId ?: ""}"]?.value ?: "dm") {
                        "all" -> true
                        "none" -> false
                        "dm" -> isGroup
                        else -> true
                    }
                }
                network == "discord" -> {
                    val isGroup = repository.isGroupChat(chat)
                    when (isGroup) {
                        true -> byKey["discord"]?.value ?: "all"
                        false -> byKey["discord.${chat.instanceId}"]?.value ?: "none"
                    } != "none"
                }
                else -> byKey[network]?.value ?: "all" != "none"
            }
        }
    }
}
