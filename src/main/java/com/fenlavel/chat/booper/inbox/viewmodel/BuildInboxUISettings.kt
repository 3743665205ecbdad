/*
 * Combines plan status, inbox mode and the icon and swipe preferences into one InboxUISettings
 * value for the inbox.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.compose.InboxUISettings
import com.fenlavel.datastore.BooperDataStore

/**
 * Archive mode always shows network icons, and other modes need Plus plus the preference;
 * colorizing needs both icon preferences but not Plus.
 */
internal suspend fun buildInboxUISettings(
    isPlus: Boolean,
    showChatNetworkIconsInInbox: Boolean,
    colorizeChatNetworkIcon: Boolean,
    leftSwipePreference: BooperDataStore.SwipePreference,
    rightSwipePreference: BooperDataStore.SwipePreference,
    inboxMode: InboxMode,
): InboxUISettings = InboxUISettings(
    isPlus = isPlus,
    showChatNetworkIcon = inboxMode is InboxMode.ArchiveMode || (isPlus && showChatNetworkIconsInInbox),
    colorizeChatNetworkIcon = showChatNetworkIconsInInbox && colorizeChatNetworkIcon,
    leftSwipePreference = leftSwipePreference,
    rightSwipePreference = rightSwipePreference,
)
