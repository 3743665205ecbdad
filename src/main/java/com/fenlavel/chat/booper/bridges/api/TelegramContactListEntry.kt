/*
 * One Telegram contact as decoded from JSON; every field defaults to null, so a missing key still
 * decodes, and is_bot and avatar_url map to camel-case fields.
 */
package com.fenlavel.chat.booper.bridges.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TelegramContactListEntry(
    val name: String? = null,
    val username: String? = null,
    val phone: String? = null,
    @SerialName("is_bot") val isBot: Boolean? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null,
)
