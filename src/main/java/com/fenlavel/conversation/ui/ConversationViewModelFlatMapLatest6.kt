/*
 * Builds a flow from each incoming string-and-list pair plus the view model and relays its values.
 */
package com.fenlavel.conversation.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class ConversationViewModelFlatMapLatest6(
    private val viewModel: ConversationViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        value: Any?
    ) {
        // A value that is not a pair, a first element that is not a String, or a second element
        // that is not a list throws ClassCastException.
        val pair = value as Pair<*, *>
        val s = pair.first as String
        val list = pair.second as List<Any?>
        collector.emitAll(
            flow(ConversationViewModelLastMessageBeforeUnreadLine414(viewModel, list, s))
        )
    }
}
