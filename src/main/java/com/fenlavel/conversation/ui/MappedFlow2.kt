package com.fenlavel.conversation.ui

import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.PagingConversationItemsStateHolder
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.PagingObserveMessageUpdatesCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.component.KoinComponent

/**
 * Lambda wrapper that maps upstream emissions.
 * Kind 0: BeeperRoomEntity flow to MediaTypeRegistry flow for a ConversationViewModel.
 * Other kinds: message updates for a PagingConversationItemsStateHolder.
 */
class MappedFlow2(flow: kotlinx.coroutines.flow.StateFlow, owner: KoinComponent, kind: Int) : Flow<Any?> {
    val kind: Int = kind
    val flow: Flow<*> = flow
    val owner: KoinComponent = owner

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The kind picks both the upstream and the collector. The owner is cast per kind, so a
        // mismatched owner throws ClassCastException at collect time, not at construction.
        return when (kind) {
            // Kind 0 collects the wrapped flow's c field rather than the flow passed in.
            0 -> (flow as kotlinx.coroutines.flow.StateFlow).c.collect(MappedFlow2Collector(collector, (owner as ConversationViewModel)))
            else -> flow.collect(PagingObserveMessageUpdatesCollector(collector, (owner as PagingConversationItemsStateHolder)))
        }
    }
}
