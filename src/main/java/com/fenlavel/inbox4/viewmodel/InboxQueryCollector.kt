/*
 * Turns each upstream space-and-filter pair into an inbox paging query through the view model's
 * buildQuery and emits it downstream, one query per pair, in arrival order.
 */
package com.fenlavel.inbox4.viewmodel

import app.chatpreview.ChatPreviewEntity
import com.fenlavel.inbox.InboxPagingQueryDefinition
import kotlinx.coroutines.flow.FlowCollector

class InboxQueryCollector<T>(
    val downstream: FlowCollector<InboxPagingQueryDefinition<ChatPreviewEntity>>,
    val model: ChatListViewModel,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // T is erased, so only these runtime casts check the pair's shape.
        val pair = value as Pair<*, *>
        val space = pair.component1() as InboxSpace
        val filter = pair.component2() as InboxSecondaryFilter
        downstream.emit(model.buildQuery(space, filter, false))
    }
}
