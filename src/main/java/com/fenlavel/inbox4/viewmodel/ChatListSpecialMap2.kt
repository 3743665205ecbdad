/*
 * Collecting this flow collects the untyped upstream through a ChatListSpecialMap2Collector that
 * wraps the downstream collector.
 */
package com.fenlavel.inbox4.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatListSpecialMap2(private val upstream: Flow<Any?>) : Flow<Map<String, String>?> {
  override suspend fun collect(collector: FlowCollector<Map<String, String>?>) =
    upstream.collect(ChatListSpecialMap2Collector(collector))
}
