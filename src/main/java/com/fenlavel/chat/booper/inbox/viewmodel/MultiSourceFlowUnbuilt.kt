package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.conversation.ui.ConversationViewModelMap4Collector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// App kind of the R8-merged holder MultiSourceFlow, kept out of the build (excluded.txt): nothing
// constructs MultiSourceFlow with variant 1 (StorageScreenViewModel builds variant 3), and its
// collector, the conversation view model's ConversationViewModelMap4Collector, names
// classes no file of the tree holds (RoomEntity, SsoBridgeConfig); MultiSourceFlow.kt throws for it.
class MultiSourceFlowUnbuilt(val upstream: Flow<*>, val variant: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) = when (variant) {
        1 -> upstream.collect(ConversationViewModelMap4Collector(collector))
        else -> throw IllegalArgumentException("MultiSourceFlowUnbuilt holds variant 1 only")
    }
}
