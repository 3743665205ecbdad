/*
 * Turns a StateFlow of per-room lists into a flow of single flat lists limited to the given rooms,
 * using RoomMessagesCollector on each collect.
 */
package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class RoomMessagesFlow<V : Any>(
    private val source: StateFlow<Map<String, List<V>>>,
    private val roomIds: List<String>
) : Flow<List<V>> {

    override suspend fun collect(collector: FlowCollector<List<V>>) {
        source.collect(RoomMessagesCollector(collector, roomIds))
    }
}
