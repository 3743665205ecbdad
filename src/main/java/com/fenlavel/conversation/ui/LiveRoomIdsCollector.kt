package com.fenlavel.conversation.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each list downstream one-for-one, suspending until the downstream collector accepts it.
 */
internal class LiveRoomIdsCollector(
    private val collector: FlowCollector<Collection<String>>,
    private val viewModel: ConversationViewModel,
) : FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) {
        // An empty list falls back to the view model's room ids
        val roomIds: Collection<String> = if (value.isEmpty()) viewModel.chatInfo.value.roomIds else value
        collector.emit(roomIds)
    }
}
