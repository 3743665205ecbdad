/*
 * Relays the repository's active-room flow, rebuilt for each incoming list from the view model's
 * room id and a fixed initial id.
 */
package com.fenlavel.conversation.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ConversationViewModelFlatMapLatest8(
    private val viewModel: ConversationViewModel,
    private val initialActiveRoomId: String
) {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        value: Any?
    ) {
        val list = value as List<Any?>
        val latest = viewModel.conversationRepository.observeActiveRoom(
            viewModel.roomId,
            initialActiveRoomId,
            list
        )
        collector.emitAll(latest)
    }
}
