package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.conversation.ui.components.messagecomposer.commands.SuggestionFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// Parses each emitted string into a list of chat ids
internal fun SuggestionFlow.chatIdsFlow(): Flow<List<Int>> = map { query ->
    val chatIds = InboxViewModel.ChatIdParser.parseChatIds(query)
    // One list is emitted per incoming query, in arrival order.
    chatIds
}
