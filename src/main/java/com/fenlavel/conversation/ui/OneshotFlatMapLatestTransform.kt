/*
 * Turns a list of room ids into the room store's observed rooms and re-emits everything from that
 * flow to the given collector.
 */
package com.fenlavel.conversation.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private class OneshotFlatMapLatestTransform(private val viewModel: ConversationViewModel) {

    suspend operator fun invoke(collector: FlowCollector<Any?>, it: List<String>) {
        collector.emitAll(viewModel.roomStore.observeRoomsByIds(it))
    }
}
