/*
 * Collects the upstream SuggestionFlow through ChatListSpecialMap5Collector, which turns each
 * value, read as a nullable string, into a list of ints via ChatListViewModel.parseIds.
 */
package com.fenlavel.inbox4.viewmodel

import com.fenlavel.conversation.ui.components.messagecomposer.commands.SuggestionFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatListSpecialMap5(private val upstream: SuggestionFlow) :
  Flow<List<Int>> {
  override suspend fun collect(collector: FlowCollector<List<Int>>) =
    upstream.collect(ChatListSpecialMap5Collector(collector))
}
