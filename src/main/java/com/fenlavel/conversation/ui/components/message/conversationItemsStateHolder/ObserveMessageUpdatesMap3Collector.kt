/*
 * Flattens each emitted collection of TypingUsers into one list of their previewUsers, keeping
 * order and duplicates, and emits it downstream.
 */
package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

import kotlinx.coroutines.flow.FlowCollector
import app.inbox.TypingUsers

public class ObserveMessageUpdatesMap3Collector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val typingUsers = value as Collection<TypingUsers>
        downstream.emit(value = typingUsers.flatMap { it.previewUsers } as T)
    }
}
