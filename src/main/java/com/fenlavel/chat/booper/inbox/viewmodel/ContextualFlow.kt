/*
 * Adapts one upstream flow into a Flow<Any?> by wrapping the caller's collector in one of three
 * mapping collectors, chosen by variant, with extra passed in as context. Nothing runs until
 * collect is called.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.chat.booper.search.viewmodel.InboxAuxiliarySearchViewModelSpecialMap4
import com.fenlavel.conversation.model.ConversationRepositoryEffectiveRoomIdsForChatCollector
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.ConversationViewModelSpecialMap5Collector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Collects [upstream] through the mapping collector selected by [variant], handing it [extra].
 */
class ContextualFlow(val upstream: Flow<*>, val extra: Any?, val variant: Int) : Flow<Any?> {
    /**
     * Variant and extra must agree: 0 needs a ContactSearchStateHolder, 1 a List<String>, and any
     * other value a ConversationViewModel. A mismatch makes the cast fail only once collect
     * starts.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) = when (variant) {
        0 -> @Suppress("UNCHECKED_CAST") (upstream as InboxAuxiliarySearchViewModelSpecialMap4<Any?>).collect(PhoneNumberCollector(collector, extra as ContactSearchStateHolder))
        // Unlike the other branches, this one collects upstream as it is, with no cast on the
        // flow.
        1 -> @Suppress("UNCHECKED_CAST") upstream.collect(ConversationRepositoryEffectiveRoomIdsForChatCollector(collector, extra as List<String>))
        else -> @Suppress("UNCHECKED_CAST") (upstream as StateFlow<Any?>).c.collect(ConversationViewModelSpecialMap5Collector(collector, extra as ConversationViewModel))
    }
}
