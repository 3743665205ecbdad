package com.fenlavel.inbox4.viewmodel

import kotlinx.coroutines.flow.h1_2
import kotlinx.coroutines.flow.i1_2

/**
 * Read-only streams for the inbox screen, with every user input going through onEvent.
 */
interface InboxViewModel2 {
    val spaceFlow: h1_2<InboxSpace?>
    val unreadCount: i1_2<Int>
    val isRefreshing: i1_2<Boolean>
    val menuState: i1_2<InboxMenuState>
    val inboxes: i1_2<List<InboxType>>
    val selectedSpace: i1_2<InboxSpace?>
    val searchResults: i1_2<InboxPreview2?>
    val emptyState: i1_2<Boolean>

    fun onEvent(event: InboxEvent)
}
