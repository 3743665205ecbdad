/*
 * Holds a user's profile fields; avatar defaults from displayName, or EmptyAvatar when displayName
 * is null.
 */
package com.fenlavel.chat.booper.settings

import com.fenlavel.avatars.AvatarType
import com.fenlavel.avatars.AvatarTypes

/**
 * copy() reuses the current avatar, so changing only displayName does not update it.
 */
data class UserProfileState(
    val username: String? = null,
    val displayName: String? = null,
    val email: String? = null,
    val avatar: AvatarType = displayName?.let { AvatarTypes.fromNameAndUrl(it, null) } ?: AvatarType.EmptyAvatar,
)
