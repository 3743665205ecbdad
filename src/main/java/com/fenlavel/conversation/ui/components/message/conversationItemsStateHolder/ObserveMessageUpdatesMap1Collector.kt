/*
 * Turns each emitted set of deleted ids into a pagination state for the downstream collector.
 */
package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

import kotlinx.coroutines.flow.FlowCollector

public class ObserveMessageUpdatesMap1Collector<T>(
    private val downstream: FlowCollector<T>,
    private val stateHolder: PagingConversationItemsStateHolder<*>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val deletedIds = value as Set<String>

        downstream.emit(
            (if (stateHolder.pendingDeduplicationIds.any { it in deletedIds }) {
                PaginationState.Paginating
            } else {
                PaginationState.Idle
            }) as T,
        )
    }
}
