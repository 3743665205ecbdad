/*
 * Loads one page of main-inbox chat previews for a list filter, with no protocol, account,
 * network, bridge or label restriction and only flags derived from the filter type.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import app.chatpreview.ChatPreviewEntity
import kotlinx.collections.immutable.persistentListOf

/**
 * Exactly one flag set follows from filterType. LowPriority sets only lowPriority. Archive sets
 * archived and notLowPriority. UnreadAndNotArchived sets notArchived, unread and notLowPriority.
 * Any other value sets only notLowPriority.
 */
internal suspend fun InboxViewModel.loadFilterPage(
    filterType: InboxMode.ListFilterItem,
    limit: Int,
): List<ChatPreviewEntity> =
    preferences.getChatPreviewsPageForFilter(
        protocols = persistentListOf(),
        accountID = null,
        networkID = null,
        bridgeID = null,
        labelID = null,
        excludeNetworkSpaces = false,
        lowPriority = filterType == InboxMode.ConversationListFilter.LowPriority,
        notLowPriority = filterType != InboxMode.ConversationListFilter.LowPriority,
        archived = filterType == InboxMode.ConversationListFilter.Archive,
        notArchived = filterType == InboxMode.ConversationListFilter.UnreadAndNotArchived,
        unread = filterType == InboxMode.ConversationListFilter.UnreadAndNotArchived,
        hasDraft = false,
        hasReminder = false,
        messageSentByOther = false,
        userCanSend = false,
        forMainInbox = true,
        limit = limit,
    )
