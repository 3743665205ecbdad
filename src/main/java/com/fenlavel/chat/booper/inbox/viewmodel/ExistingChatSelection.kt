/*
 * Adapts an existing chat's id, avatar and title to the inbox entry contract.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.avatars.AvatarType

data class ExistingChatSelection(val chatId: Int, val avatar: AvatarType, val title: String): InboxEntry {
    /**
     * For example, chatId 42 yields the key chat_42.
     */
    override val key = "chat_$chatId"
    override fun avatarType(): AvatarType = avatar
    override fun name(): String = title
}
