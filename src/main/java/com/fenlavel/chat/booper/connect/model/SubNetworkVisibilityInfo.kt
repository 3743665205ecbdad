/*
 * Immutable value grouping an id, name, chat list visibility, enabled flag and two keys; canToggle
 * defaults to true.
 */
package com.fenlavel.chat.booper.connect.model

import com.fenlavel.chat.booper.connect.ui.sheet.ChatListVisibility

data class SubNetworkVisibilityInfo(
    val id: String,
    val name: String,
    val chatListVisibility: ChatListVisibility,
    val enabled: Boolean,
    val accountKey: String,
    val chatListVisibilityKey: String,
    val canToggle: Boolean = true,
)
