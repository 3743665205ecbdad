package com.fenlavel.compose

import com.fenlavel.datastore.BooperDataStore

/**
 * How an inbox row draws a chat: in the grid or the list, highlighted or not, with or without
 * avatars, network badges and unread counts, and what its two swipes do (none by default).
 */
data class InboxSettings(
    val gridLayout: Boolean,
    val highlighted: Boolean = false,
    val showAvatars: Boolean = true,
    val showChatFeatures: Boolean = true,
    val showUnreadCount: Boolean = true,
    val startToEndSwipe: BooperDataStore.SwipePreference = BooperDataStore.SwipePreference.DISABLED,
    val endToStartSwipe: BooperDataStore.SwipePreference = BooperDataStore.SwipePreference.DISABLED,
)
