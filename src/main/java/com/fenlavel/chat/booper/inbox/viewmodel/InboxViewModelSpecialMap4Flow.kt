/*
 * Maps each inbox mode collected from source.c to its space id, or to null outside spaces mode,
 * through InboxViewModelSpecialMap4Collector.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class InboxViewModelSpecialMap4Flow(val source: StateFlow<InboxMode>) : Flow<String?> {
  override suspend fun collect(collector: FlowCollector<String?>) {
    source.c.collect(InboxViewModelSpecialMap4Collector<InboxMode>(collector))
  }
}
