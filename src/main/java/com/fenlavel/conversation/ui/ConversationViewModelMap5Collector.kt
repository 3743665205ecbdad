/*
 * Wraps a collector so that each emitted ProtocolInfo list becomes a map from room id to a value
 * built from the room's name.
 */
package com.fenlavel.conversation.ui

import kotlinx.coroutines.flow.FlowCollector

class ConversationViewModelMap5Collector(
    val collector: FlowCollector<Any?>,
    val viewModel: ConversationViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val iterable = value as Iterable<*>
        // When room ids repeat, the last item with that id is kept.
        val map1 = iterable.associateBy { (it as ProtocolInfo).roomId }
        val map2 = map1.mapValues { entry ->
            val info = entry.value as ProtocolInfo
            val s = info.room().name() ?: "@room"
            za.k_2(viewModel.application, s)
        }
        val f = kp.a_2.j(map2)
        collector.emit(f)
    }
}
