package com.fenlavel.conversation.ui

import kotlinx.coroutines.flow.FlowCollector

// Passes on each emitted list without the previews of the chat with [roomId]
class FilterCollector<T>(
    private val downstream: FlowCollector<Any?>,
    private val roomId: String
) : FlowCollector<Any?> {
    /**
     * Builds a new list on each emission and keeps the order. Ids are compared by their string
     * form. An empty list is passed on as empty, and a value that is not a List throws.
     */
    override suspend fun emit(value: Any?) {
        val filtered = ArrayList<Any?>()
        for (entry in value as List<*>) {
            val chatId = (entry as rb.l_2).a
            if (chatId.toString() != this.roomId) {
                filtered.add(entry)
            }
        }
        this.downstream.emit(filtered)
    }
}
