/*
 * Collecting this flow collects the untyped upstream through ChatListSpecialMap3Collector, which
 * turns each upstream value into a set of string pairs.
 */
package com.fenlavel.inbox4.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatListSpecialMap3(private val upstream: Flow<Any?>) :
  Flow<Set<Pair<String, String>>> {
  override suspend fun collect(collector: FlowCollector<Set<Pair<String, String>>>) =
    upstream.collect(ChatListSpecialMap3Collector(collector))
}
