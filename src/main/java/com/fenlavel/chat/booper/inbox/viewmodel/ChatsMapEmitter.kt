package com.fenlavel.chat.booper.inbox.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the search query while the mode is a search; null otherwise.
 */
class ChatsMapEmitter<T>(
    private val collector: FlowCollector<String?>,
) : FlowCollector<InboxMode> {
    override suspend fun emit(value: InboxMode) {
        val q = (value as? InboxMode.SearchInboxMode)?.queryText
        // Emits on every mode change, so the same query may repeat.
        collector.emit(q)
    }
}
