/*
 * Turns each incoming list into a new flow built with the view model and relays all of its values
 * downstream.
 */
package com.fenlavel.conversation.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class ConversationViewModelFlatMapLatest4(
    private val viewModel: ConversationViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        value: Any?
    ) {
        val list = value as List<Any?>
        collector.emitAll(flow(ConversationViewModelRoomMembers11(viewModel, list)))
    }
}
