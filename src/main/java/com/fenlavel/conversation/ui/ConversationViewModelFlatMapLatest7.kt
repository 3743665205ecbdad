/*
 * Picks one flow to relay for each incoming flag-and-list pair: either a flow over an empty map,
 * or a flow built from the list and the view model.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.datastore.LastSlowUploadFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class ConversationViewModelFlatMapLatest7(
    private val viewModel: ConversationViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        value: Any?
    ) {
        val pair = value as Pair<*, *>
        val booleanValue = pair.first as Boolean
        val list = pair.second as List<Any?>
        // A false flag ignores the list, so (false, rooms) gives the empty-map flow.
        val result: Flow<Any?> = if (!booleanValue) {
            val map = emptyMap<Any?, Any?>()
            LastSlowUploadFlow(map, 1)
        } else {
            flow(ConversationViewModelLastReadMessagesByRoom414(viewModel, list))
        }
        collector.emitAll(result)
    }
}
