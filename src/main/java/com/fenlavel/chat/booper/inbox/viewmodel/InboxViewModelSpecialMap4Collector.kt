package com.fenlavel.chat.booper.inbox.viewmodel

import kotlinx.coroutines.flow.FlowCollector

// Maps each inbox mode to its space id, or null outside of spaces mode.
class InboxViewModelSpecialMap4Collector<T>(
    val collector: FlowCollector<String?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that isn't an InboxMode, null included, fails this cast and ends collection.
        val inboxMode = value as InboxMode
        collector.emit(
            (inboxMode as? InboxMode.SpacesMode)?.spaceId
        )
    }
}
