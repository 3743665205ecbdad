package com.fenlavel.inbox4.viewmodel

import kotlinx.coroutines.flow.i1_2

/**
 * Every flow here emits Any?, so each collector must cast the values it receives itself.
 */
interface InboxViewModel3 {
    val pinnedChatsFlow: i1_2<Any?>
    val inboxChatsFlow: i1_2<Any?>
    val spacesFlow: i1_2<Any?>
    val labelsFlow: i1_2<Any?>
    val chatsFlow: i1_2<Any?>
    val visibleChatsFlow: i1_2<Any?>
    val name: i1_2<Any?>
    val isInitialized: i1_2<Any?>
    val popoversFlow: i1_2<Any?>
    val selectionFlow: i1_2<Any?>

    suspend fun refreshInbox()

    suspend fun setPinnedOrder(order: List<Any?>)

    fun dispatch(delta: MergeChatSuggestionEvent)
}
