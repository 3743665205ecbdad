/*
 * Common contract for inbox items: a key, display name and avatar type.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.avatars.AvatarType

sealed interface InboxEntry {
    val key: String
    fun name(): String
    fun avatarType(): AvatarType
}
