/*
 * Collecting this flow collects upstream.c through ChatListSpecialMap4Collector, so downstream
 * receives true only when a value is the requests space.
 */
package com.fenlavel.inbox4.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ChatListSpecialMap4(private val upstream: StateFlow<*>) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) =
    upstream.c.collect(ChatListSpecialMap4Collector(collector))
}
