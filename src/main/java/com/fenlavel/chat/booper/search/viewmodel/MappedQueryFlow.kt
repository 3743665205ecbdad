/*
 * Turns an untyped source flow into a flow of TextMessageLikeSearchQuery values by collecting the
 * source through a QueryCollector that wraps the downstream collector.
 */
package com.fenlavel.chat.booper.search.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class MappedQueryFlow(
    private val source: Flow<Any?>,
) : Flow<TextMessageLikeSearchQuery> {
    override suspend fun collect(collector: FlowCollector<TextMessageLikeSearchQuery>) {
        source.collect(QueryCollector(collector))
    }
}
