package com.fenlavel.chat.booper.push

import compat.EmoticonCommands

/**
 * Person in a conversational notification.
 */
data class NotificationPersonInfo(
    val person: EmoticonCommands,
    val avatarUri: String?,
    val hasAvatarCached: Boolean,
)
