/*
 * Narrows each emitted id-keyed map to the values whose keys the state holder lists as pending
 * deduplication at that moment, and passes those values downstream.
 */
package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

import kotlinx.coroutines.flow.FlowCollector

public class ObserveMessageUpdatesMap2Collector<T>(
    private val downstream: FlowCollector<T>,
    private val stateHolder: PagingConversationItemsStateHolder<*>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val sdkMessages = value as Map<String, *>
        downstream.emit(value = sdkMessages.filterKeys { it in stateHolder.pendingDeduplicationIds }.values as T)
    }
}
