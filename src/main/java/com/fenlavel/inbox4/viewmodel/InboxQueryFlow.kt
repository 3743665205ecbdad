/*
 * Maps each upstream space-and-filter pair to a paging query definition. Every collect call
 * collects upstream anew and wraps the caller's collector in an InboxQueryCollector, which builds
 * and forwards one query per pair.
 */
package com.fenlavel.inbox4.viewmodel

import app.chatpreview.ChatPreviewEntity
import com.fenlavel.inbox.InboxPagingQueryDefinition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InboxQueryFlow(
    val upstream: Flow<Pair<InboxSpace, InboxSecondaryFilter>>,
    val model: ChatListViewModel,
) : Flow<InboxPagingQueryDefinition<ChatPreviewEntity>> {

    override suspend fun collect(collector: FlowCollector<InboxPagingQueryDefinition<ChatPreviewEntity>>) {
        upstream.collect(InboxQueryCollector<Pair<InboxSpace, InboxSecondaryFilter>>(collector, model))
    }
}
