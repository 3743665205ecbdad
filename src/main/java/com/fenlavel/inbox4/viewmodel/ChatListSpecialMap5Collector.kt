/*
 * Casts each upstream value to a nullable string and emits ChatListViewModel.parseIds of it; other
 * types throw ClassCastException.
 */
package com.fenlavel.inbox4.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class ChatListSpecialMap5Collector(
  private val collector: FlowCollector<List<Int>>,
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    val raw = value as String?
    collector.emit(ChatListViewModel.parseIds(raw))
  }
}
