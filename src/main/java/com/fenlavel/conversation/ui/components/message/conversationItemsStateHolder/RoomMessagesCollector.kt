package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

import kotlinx.coroutines.flow.FlowCollector

// Keeps only the entries of the given rooms and emits their values as one flat list
class RoomMessagesCollector<V : Any>(
    private val downstream: FlowCollector<List<V>>,
    private val roomIds: List<String>,
) : FlowCollector<Map<String, List<V>>> {

    override suspend fun emit(value: Map<String, List<V>>) {
        // The source map's order decides list order. A room missing from the map adds nothing, and
        // empty roomIds yields an empty list.
        downstream.emit(value.filter { it.key in roomIds }.values.flatten())
    }
}
