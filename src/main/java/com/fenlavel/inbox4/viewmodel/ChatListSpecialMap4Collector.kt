/*
 * Emits true when an upstream value is the requests space and false for any other space or null;
 * non-InboxSpace values throw ClassCastException.
 */
package com.fenlavel.inbox4.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class ChatListSpecialMap4Collector(
  private val collector: FlowCollector<Boolean>,
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    val space = value as InboxSpace?
    val isRequestsSpace = space is InboxSpace.BuiltinSpace.RequestsSpace
    collector.emit(isRequestsSpace)
  }
}
