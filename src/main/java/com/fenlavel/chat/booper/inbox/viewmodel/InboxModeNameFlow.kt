/*
 * Turns each inbox mode from the source flow into one nullable string, emitted in order whenever
 * this wrapper is collected.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class InboxModeNameFlow(private val source: Flow<InboxMode>) : Flow<String?> {
  override suspend fun collect(collector: FlowCollector<String?>) {
    source.collect(
      object : FlowCollector<InboxMode> {
        override suspend fun emit(value: InboxMode) {
          // Modes other than Chat map to null rather than being skipped.
          val roomId = (value as? InboxMode.Chat)?.roomId
          collector.emit(roomId)
        }
      },
    )
  }
}
