/*
 * Serializable set of chat-list rules: string-keyed maps plus an ordering list. Every field
 * defaults to empty, so JSON that lacks a field still decodes.
 */
package com.fenlavel.database.persistent.inboxrules

import kotlinx.serialization.Serializable

@Serializable
data class ChatListRulesData(
    val visibility: Map<String, ChatListVisibilityRule> = emptyMap(),
    val order: List<String> = emptyList(),
    val notifications: Map<String, NotificationRule> = emptyMap(),
    val previews: Map<String, Boolean> = emptyMap(),
    val sounds: Map<String, String> = emptyMap(),
)
