package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.conversation.ui.ConversationViewModelSpecialMap4Collector
import com.fenlavel.conversation.ui.MappedFlow2
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.PagingConversationItemsStateHolderObserveMessageUpdatesMap3Collector
import com.fenlavel.datastore.BooperDataStoreMaxCacheCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [upstream] through the mapping collector selected by [variant].
 */
class MultiSourceFlow(val upstream: Flow<*>, val variant: Int) : Flow<Any?> {
    /**
     * Every variant above 2 falls through to the max-cache collector.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) = when (variant) {
        0 -> upstream.collect(ContactsFlatteningCollector(collector))
        1 -> upstream.collect(ConversationViewModelSpecialMap4Collector(collector))
        // Only variant 2 requires upstream to be a MappedFlow2; any other flow throws
        // ClassCastException before collecting.
        2 -> @Suppress("UNCHECKED_CAST") (upstream as MappedFlow2<Any?>).collect(PagingConversationItemsStateHolderObserveMessageUpdatesMap3Collector(collector))
        else -> upstream.collect(BooperDataStoreMaxCacheCollector(collector))
    }
}
