package com.fenlavel.chat.booper.push

import androidx.core.app.Person

/**
 * Person in a conversational notification.
 */
data class NotificationPersonInfo(
    val person: Person,
    val avatarUri: String?,
    val hasAvatarCached: Boolean,
)
