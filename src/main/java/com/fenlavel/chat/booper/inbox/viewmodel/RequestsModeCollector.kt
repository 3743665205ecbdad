/*
 * Maps each inbox mode to true exactly when its primary item is the Requests filter, and forwards
 * that value downstream.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class RequestsModeCollector<T>(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<InboxMode> {

    override suspend fun emit(value: InboxMode) {
        downstream.emit(value.primaryItem() == InboxMode.ConversationListFilter.Requests)
    }

}
