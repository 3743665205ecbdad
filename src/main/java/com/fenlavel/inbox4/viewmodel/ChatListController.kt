package com.fenlavel.inbox4.viewmodel

import androidx.paging.PagingData
import app.inbox.InboxPreview
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** What the inbox's chat list reads from its view model, and where its actions go (ChatListViewModel). */
interface ChatListController {
    val pagingData: StateFlow<PagingData<InboxPreview>>
    val typingUsers: Flow<*>
    val selectionFlow: StateFlow<ChatSelectionState>
    val refreshingFlow: StateFlow<Boolean>
    val selectedSpace: Flow<*>
    val visibilityRules: StateFlow<Map<String, String>>
    val velsaVio: StateFlow<Map<String, String>>
    val disabledNotificationAccounts: StateFlow<Set<*>>
    val pinnedChats: StateFlow<ImmutableList<InboxPreview>>
    val inboxUISettings: StateFlow<*>

    fun onAction(event: InboxAction)
}
