/*
 * Derives a space list flow from a CombineFlow by collecting it through
 * InboxViewModelSpecialMap3Collector, so each collector receives only the first element of every
 * pair.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import collections.BridgeEntries
import com.fenlavel.chat.booper.util.CombineFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class InboxViewModelSpecialMap3Flow(val source: CombineFlow) : Flow<BridgeEntries<InboxViewModel.SpaceListItem>> {
  override public suspend fun collect(collector: FlowCollector<BridgeEntries<InboxViewModel.SpaceListItem>>) {
    source.collect(InboxViewModelSpecialMap3Collector(collector))
  }
}
